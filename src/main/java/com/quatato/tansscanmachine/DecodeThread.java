package com.quatato.tansscanmachine;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Looper thread that owns the DecodeHandler; preview frames are sent to getHandler() and decoded
 * off the main thread, results go back to the ScanActivityHandler.
 */
final class DecodeThread extends Thread {
    private final ScanActivityHandler activityHandler;
    private final int scanHeightPx;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(ScanActivityHandler activityHandler, int scanHeightPx) {
        this.activityHandler = activityHandler;
        this.scanHeightPx = scanHeightPx;
    }

    /**
     * Blocks until the thread's looper is running.
     */
    Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activityHandler, scanHeightPx);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
