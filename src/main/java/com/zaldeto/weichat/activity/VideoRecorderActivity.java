/*
 * Hold-to-record video screen built on the legacy Camera API. The preview opens once the
 * SurfaceView's surface exists. Pressing the button unlocks that camera into a MediaRecorder, and
 * releasing it stops recording. A posted runnable drives the progress ring every 50 ms and forces
 * a stop at maxMillis. After a stop, a clip shorter than MIN_MILLIS is deleted and the camera
 * stays live for another try; a kept clip releases the camera and shows the send/retake view. A
 * non-null recorder marks recording in progress, and startRecord needs an open camera.
 */
package com.zaldeto.weichat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityVideoBinding;
import com.norvezo.library.utils.ToastUtil;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.io.File;
import java.util.List;

/**
 * Short-video recorder: hold the button to record (up to the given seconds), then send or retake.
 * The result carries the file path under "videoUrl".
 */
public class VideoRecorderActivity extends BaseActivity<ActivityVideoBinding> implements SurfaceHolder.Callback {
    /**
     * The directory travels as an absolute-path string and is turned back into a File in onCreate.
     */
    private static final String EXTRA_DIR = "dir";
    private static final String EXTRA_MAX_SECONDS = "maxSeconds";
    /** Recordings shorter than this are dropped. */
    private static final int MIN_MILLIS = 1000;

    /**
     * Created if missing in onCreate; each clip is written here as video_<millis>.mp4.
     */
    private File dir;
    /**
     * The time limit in milliseconds: 15 seconds gives 15000.
     */
    private int maxMillis;
    /**
     * Used both to open the camera and to look up its CamcorderProfile and orientation hint;
     * switching is refused while recording.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private Camera camera;
    /**
     * Non-null only between a successful setup in startRecord and releaseRecorder.
     */
    private MediaRecorder recorder;
    private File videoFile;
    /**
     * Set only after recorder.start succeeds; it drives both the progress ring and the too-short
     * check.
     */
    private long startTime;

    public static void start(Activity activity, File dir, int maxSeconds, int requestCode) {
        activity.startActivityForResult(intent(activity, dir, maxSeconds), requestCode);
    }

    /**
     * The result goes to the fragment's onActivityResult.
     */
    public static void start(Fragment fragment, File dir, int maxSeconds, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getActivity(), dir, maxSeconds), requestCode);
    }

    /**
     * dir must be non-null, since its absolute path is read here.
     */
    private static Intent intent(Context context, File dir, int maxSeconds) {
        Intent intent = new Intent(context, VideoRecorderActivity.class);
        intent.putExtra(EXTRA_DIR, dir.getAbsolutePath());
        intent.putExtra(EXTRA_MAX_SECONDS, maxSeconds);
        return intent;
    }

    /**
     * Advances the ring while recording and stops at the limit.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            long elapsed = System.currentTimeMillis() - startTime;
            // Progress is a percentage of the limit: 2500 ms into a 10000 ms limit gives 25.
            mBinding.mainProgressBar.setProgress((int) (elapsed * 100 / maxMillis));
            if (elapsed >= maxMillis) {
                stopRecord();
            } else {
                // Reposts itself every 50 ms until the limit or until stopRecord removes it.
                handler.postDelayed(this, 50);
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dir = new File(getIntent().getStringExtra(EXTRA_DIR));
        // The result is ignored; an existing directory is left as is.
        dir.mkdirs();
        // Defaults to 10 seconds (10000 ms) when the extra is absent.
        maxMillis = getIntent().getIntExtra(EXTRA_MAX_SECONDS, 10) * 1000;
        mBinding.mainSurfaceView.getHolder().addCallback(this);
        // Returning true for every event keeps this view receiving the UP or CANCEL that follows a
        // DOWN, so recording always gets a stop call.
        mBinding.mainPressControl.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRecord();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopRecord();
                    break;
            }
            return true;
        });
        mBinding.btnClose.setOnClickListener(v -> finish());
        mBinding.btnSwitch.setOnClickListener(v -> {
            // Ignored while recording or when the device has fewer than two cameras.
            if (recorder != null || Camera.getNumberOfCameras() < 2) return;
            cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            // Release comes first because openCamera returns at once while a camera is still held.
            releaseCamera();
            openCamera();
        });
        mBinding.viewSend.backLayout.setOnClickListener(v -> {
            // Retake: the clip is deleted and the controls come back. The camera is reopened
            // because stopRecord released it when it kept the clip.
            videoFile.delete();
            showRecordControls();
            openCamera();
        });
        mBinding.viewSend.selectLayout.setOnClickListener(v -> {
            // The path is returned under "videoUrl" with RESULT_OK; the file stays on disk for the
            // caller.
            Intent data = new Intent();
            data.putExtra("videoUrl", videoFile.getAbsolutePath());
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private void openCamera() {
        if (camera != null) return;
        try {
            // Any failure from here on releases whatever was opened, shows a toast and closes the
            // screen.
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous video focus is used only where the camera lists it, and parameters are
            // written only in that case.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(mBinding.mainSurfaceView.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            ToastUtil.getInstance().showToast("无法打开相机");
            finish();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startRecord() {
        if (camera == null || recorder != null) return;
        videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            // MediaRecorder can take the camera only after it is unlocked. The setters follow the
            // recorder's required order: sources, profile, output, then prepare and start.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // 480p where the camera has that profile, else the lowest-quality one.
            recorder.setProfile(CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)
                    ? CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P)
                    : CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW));
            // The front camera is mirrored, so its picture needs the opposite turn.
            recorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.setPreviewDisplay(mBinding.mainSurfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, releaseRecorder also locks the camera again, so the preview stays usable
            // and the press can be retried.
            releaseRecorder();
            ToastUtil.getInstance().showToast("录制失败");
            return;
        }
        startTime = System.currentTimeMillis();
        mBinding.tvInfo.setVisibility(View.INVISIBLE);
        handler.post(progress);
    }

    private void stopRecord() {
        if (recorder == null) return;
        // The ticking stops before the elapsed time is measured.
        handler.removeCallbacks(progress);
        long elapsed = System.currentTimeMillis() - startTime;
        boolean saved = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was captured yet.
            saved = false;
        }
        releaseRecorder();
        mBinding.mainProgressBar.setProgress(0);
        // A press released after 700 ms gives elapsed < 1000, so the file is deleted and "时间太短"
        // shows while the camera stays open for another press.
        if (!saved || elapsed < MIN_MILLIS) {
            videoFile.delete();
            mBinding.tvInfo.setText("时间太短");
            mBinding.tvInfo.setVisibility(View.VISIBLE);
            return;
        }
        // A kept clip frees the camera, hides the record and switch controls and brings in the
        // send/retake view.
        releaseCamera();
        mBinding.recordLayout.setVisibility(View.GONE);
        mBinding.btnSwitch.setVisibility(View.GONE);
        mBinding.viewSend.startAnim();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // Reset before release, then the camera is locked back to this app so preview code can
            // use it again.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
        }
    }

    private void showRecordControls() {
        mBinding.viewSend.stopAnim();
        mBinding.recordLayout.setVisibility(View.VISIBLE);
        mBinding.btnSwitch.setVisibility(View.VISIBLE);
        mBinding.tvInfo.setText("长按拍摄");
        mBinding.tvInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Not reopened while the send/retake choice is showing.
        if (mBinding.viewSend.getVisibility() != View.VISIBLE) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // stopRecord does nothing when not recording; otherwise it stops, and keeps or discards
        // the clip, before the camera goes away.
        stopRecord();
        releaseCamera();
    }

    @Override
    protected BaseViewModel createBaseModel() {
        // This screen has no view model.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video;
    }
}
