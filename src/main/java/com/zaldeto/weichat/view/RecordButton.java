/*
 * Drives a MediaRecorder from the touch stream: DOWN starts it, MOVE switches a cancel state by
 * finger height, UP finishes with that state, and CANCEL always discards. The recorder field marks
 * an active recording: startRecord returns early while it is set, finishRecord returns early while
 * it is null, and release clears it. The listener is optional and each callback is skipped while
 * it is null.
 */
package com.zaldeto.weichat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norvezo.library.utils.ToastUtil;

import java.io.File;

/**
 * Hold-to-talk button. Pressing records the microphone to an .m4a file; releasing hands the file
 * to the listener; sliding up before releasing cancels. Recordings under a second are dropped,
 * and recording stops by itself after a minute.
 */
public class RecordButton extends AppCompatButton {

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath);

        void onActionDown();

        void onActionMove();

        void onActionUp();

        /** The finger moved far enough up that releasing now would cancel. */
        void readCancel();

        /** The finger came back, so releasing would send again. */
        void noCancel();
    }

    private static final int MIN_MILLIS = 1000;
    private static final int MAX_MILLIS = 60 * 1000;

    private OnFinishedRecordListener onFinishedRecordListener;
    private MediaRecorder recorder;
    private File audioFile;
    /**
     * Set only after start() succeeds, so the measured duration leaves out preparation time.
     */
    private long startTime;
    private boolean cancel;
    /**
     * Captured once so the label can be restored after each recording swaps the text.
     */
    private final CharSequence normalText;
    private final float cancelDistance;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalText = getText();
        // 50dp in pixels; at density 3 this is 150px, so the finger must go 150px above the
        // button's top edge.
        cancelDistance = 50 * getResources().getDisplayMetrics().density;
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener onFinishedRecordListener) {
        this.onFinishedRecordListener = onFinishedRecordListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (onFinishedRecordListener != null) onFinishedRecordListener.onActionDown();
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves after a failed start, or after the time limit already finished the
                // recording, are ignored.
                if (recorder == null) break;
                if (onFinishedRecordListener != null) onFinishedRecordListener.onActionMove();
                // getY is relative to the view's top, so only positions above the button go
                // negative; at 150px, a Y of -160 cancels and -100 does not.
                boolean nowCancel = event.getY() < -cancelDistance;
                // Acting only when the state flips makes the text and callbacks fire once per
                // crossing, not on every move.
                if (nowCancel != cancel) {
                    cancel = nowCancel;
                    setText(cancel ? "松开手指，取消发送" : "松开 结束");
                    if (onFinishedRecordListener != null) {
                        if (cancel) onFinishedRecordListener.readCancel();
                        else onFinishedRecordListener.noCancel();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (onFinishedRecordListener != null) onFinishedRecordListener.onActionUp();
                // The listener hears UP even when nothing is recording; finishRecord then returns
                // at once.
                finishRecord(cancel);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishRecord(true);
                break;
        }
        // Consuming every action keeps the rest of the gesture coming to this view and bypasses
        // normal click handling.
        return true;
    }

    private void startRecord() {
        // A second DOWN during a recording keeps the current recorder and file.
        if (recorder != null) return;
        File dir = new File(getContext().getExternalCacheDir(), "voice");
        dir.mkdirs();
        audioFile = new File(dir, System.currentTimeMillis() + ".m4a");
        // Cleared per recording so a cancel from the previous gesture does not carry over.
        cancel = false;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.setMaxDuration(MAX_MILLIS);
            // At the limit the recording is sent, not cancelled; the later UP finds recorder null
            // and does nothing.
            recorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    finishRecord(false);
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // No microphone or no permission.
            e.printStackTrace();
            // Resetting recorder to null makes the following MOVE and UP of this gesture no-ops.
            release();
            ToastUtil.getInstance().showToast("无法录音");
            return;
        }
        startTime = System.currentTimeMillis();
        setText("松开 结束");
    }

    private void finishRecord(boolean cancelled) {
        if (recorder == null) return;
        boolean saved = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was captured yet.
            saved = false;
        }
        // From here recorder is null, so a repeated finish for this recording returns early.
        release();
        setText(normalText);
        long duration = System.currentTimeMillis() - startTime;
        // Released after 800 ms: 800 < 1000, so the file is deleted and, unless cancelled, the
        // too-short toast shows.
        if (cancelled || !saved || duration < MIN_MILLIS) {
            audioFile.delete();
            if (!cancelled) ToastUtil.getInstance().showToast("说话时间太短");
            return;
        }
        if (onFinishedRecordListener != null) {
            onFinishedRecordListener.onFinishedRecord(audioFile.getAbsolutePath());
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
