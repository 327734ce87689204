/*
 * Shows short toasts from any thread: a call off the main thread reposts itself through a handler
 * bound to the main looper, and on the main thread the toast is built on the application context
 * held by CommonUtils.
 */
package com.norvezo.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts on the application context; calls from other threads are posted to the main
 * thread.
 */
public class ToastUtil {
    private static final ToastUtil instance = new ToastUtil();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        return instance;
    }

    public void showToast(final String text) {
        // myLooper is null on a thread without a looper, which also counts as off the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(text);
                }
            });
            return;
        }
        Toast.makeText(CommonUtils.getInstance().getApplication(), text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(CommonUtils.getInstance().getApplication().getString(resId));
    }
}
