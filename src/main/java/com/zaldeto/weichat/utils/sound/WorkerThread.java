/*
 * Runs a looper thread that creates the Agora RtcEngine and then executes the channel and preview
 * requests posted to it. run() prepares the looper and creates the Handler and the engine. It then
 * marks the thread ready and wakes callers blocked in waitForReady(). The public methods only post
 * Runnables, so they must come after waitForReady(), otherwise mWorkerHandler is still null.
 */
package com.zaldeto.weichat.utils.sound;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * Owns the Agora RtcEngine, created on this thread's looper; channel and preview calls run there
 * too. Start it, then waitForReady() before using the engine.
 */
public class WorkerThread extends Thread {
    private static final String APP_ID = "YOUR_AGORA_APP_ID";
    private final Context mContext;
    private final MyEngineEventHandler mEngineEventHandler = new MyEngineEventHandler();
    private Handler mWorkerHandler;
    private RtcEngine mRtcEngine;
    /**
     * Guarded by this object's monitor, and set once run() has its Handler and has tried to create
     * the engine.
     */
    private boolean mReady;

    public WorkerThread(Context context) {
        mContext = context;
    }

    @Override
    public void run() {
        Looper.prepare();
        mWorkerHandler = new Handler();
        try {
            // A failed creation, including a missing native library, is logged and leaves
            // mRtcEngine null, which each posted task checks for.
            mRtcEngine = RtcEngine.create(mContext, APP_ID, mEngineEventHandler.mRtcEventHandler);
        } catch (Exception | UnsatisfiedLinkError e) {
            Log.e("WorkerThread", "RtcEngine not created", e);
        }
        // Readiness is signalled even when the engine is null, so waiters are released either way.
        synchronized (this) {
            mReady = true;
            notifyAll();
        }
        Looper.loop();
    }

    public synchronized void waitForReady() {
        // A loop, because wait() can return without a notify.
        while (!mReady) {
            try {
                wait();
            } catch (InterruptedException e) {
                // Keeps the interrupt status and returns, possibly before the thread is ready.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Joins the channel with the given uid (no token).
     */
    public void joinChannel(final String channel, final int uid) {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRtcEngine == null) return;
                // The null first argument is the token, and the empty string is the optional info.
                mRtcEngine.joinChannel(null, channel, "", uid);
            }
        });
    }

    public void leaveChannel(String channel) {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRtcEngine == null) return;
                mRtcEngine.leaveChannel();
            }
        });
    }

    /**
     * Starts the local camera preview into view as uid, or stops it.
     */
    public void preview(final boolean start, final SurfaceView view, final int uid) {
        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRtcEngine == null) return;
                if (start) {
                    // RENDER_MODE_HIDDEN fills the view and crops the preview to its aspect ratio.
                    // The canvas is set before startPreview so the preview has a view to draw
                    // into.
                    mRtcEngine.setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                    mRtcEngine.startPreview();
                } else {
                    mRtcEngine.stopPreview();
                }
            }
        });
    }

    public RtcEngine getRtcEngine() {
        return mRtcEngine;
    }

    public MyEngineEventHandler eventHandler() {
        return mEngineEventHandler;
    }
}
