package com.quatato.tansscanmachine;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Vibrator;
import android.view.SurfaceHolder;

/**
 * The scan screen's scanner: opens the camera on the preview surface while the screen is resumed
 * and runs the decode loop (ScanActivityHandler) that reports codes to the callback.
 */
@SuppressWarnings("deprecation")
public class ScanMachine implements SurfaceHolder.Callback {
    // Side of the square scan frame drawn by ScanAnimationLayout.
    private static final int FRAME_DP = 200;

    private final Activity activity;
    private final ScanCallback callback;
    private final SurfaceHolder holder;
    private ScanActivityHandler handler;
    private boolean hasSurface;
    private boolean resumed;

    public ScanMachine(Activity activity, ScanCallback callback, SurfaceHolder holder) {
        this.activity = activity;
        this.callback = callback;
        this.holder = holder;
        CameraManager.init(activity);
        holder.addCallback(this);
    }

    public void onResume() {
        resumed = true;
        if (hasSurface) {
            initCamera();
        }
    }

    public void onPause() {
        resumed = false;
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    public void onDestroy() {
        holder.removeCallback(this);
    }

    public void playVibrate() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    private void initCamera() {
        try {
            CameraManager.get().openDriver(holder);
        } catch (Exception e) {
            // No camera, or it is in use: the screen stays without preview.
            e.printStackTrace();
            return;
        }
        if (handler == null) {
            handler = new ScanActivityHandler(callback, scanSizePx());
        }
    }

    /**
     * The scan frame's side in preview-frame pixels: the frame spans the screen width share that
     * the preview's short side spans in the frame.
     */
    private int scanSizePx() {
        int framePx = ScanAnimationLayout.dp2px(FRAME_DP);
        Camera.Size preview = CameraManager.get().getPreviewSize();
        if (preview == null) {
            return framePx;
        }
        int previewShort = Math.min(preview.width, preview.height);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int size = screenWidth > 0 ? framePx * previewShort / screenWidth : framePx;
        return Math.max(1, Math.min(size, previewShort));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            if (resumed) {
                initCamera();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
