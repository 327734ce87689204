/*
 * Main-thread Handler that keeps its Context only weakly and forwards each message, together with
 * that Context, to a subclass hook while the Context is still reachable.
 */
package com.norvezo.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class BaseHandler extends Handler {

    public WeakReference<Context> mContext;

    public BaseHandler(Context t) {
        super(Looper.getMainLooper());
        if (t == null) {
            throw new NullPointerException();
        }
        mContext = new WeakReference<Context>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages that arrive after the Context has been collected are dropped, and any exception
        // from the hook is printed instead of propagating on the main thread.
        if (mContext != null && mContext.get() != null) {
            try {
                handleMessage(mContext.get(),msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract void handleMessage(Context t,Message msg);
}
