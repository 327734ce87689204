/*
 * Plays one video full-screen in a VideoView with its own controls bound through
 * ShowVideoViewModel. onCreate wires the prepared, completion, play-button and seek-bar listeners
 * and starts a half-second tick on the base class's handler. Preparation sets the bar's range and
 * the total time, then starts playback. onDestroy stops the tick before it stops playback.
 */
package com.zaldeto.weichat.activity.chat;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.SeekBar;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityShowVideoBinding;
import com.zaldeto.weichat.viewmodel.activity.ShowVideoViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

/**
 * Full-screen player for "path" (URL or local file): play/pause button, seek bar, elapsed and
 * total time.
 */
public class ShowVideoActivity extends BaseActivity<ActivityShowVideoBinding> {
    ShowVideoViewModel showVideoViewModel = new ShowVideoViewModel();

    /**
     * Moves the seek bar and the elapsed time twice a second while the screen lives.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The position and the seek bar's max are both in milliseconds, so progress maps
            // across directly. Before preparation the VideoView reports 0.
            int position = mBinding.vvVideo.getCurrentPosition();
            mBinding.sbProgress.setProgress(position);
            showVideoViewModel.startTime.set(format(position));
            // The runnable reposts itself, so the loop keeps running until onDestroy removes it.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        // Without a path the screen closes at once, and no listener or tick is set up.
        if (path == null) {
            finish();
            return;
        }
        mBinding.vvVideo.setVideoURI(Uri.parse(path));
        mBinding.vvVideo.setOnPreparedListener(mp -> {
            mBinding.sbProgress.setMax(mp.getDuration());
            showVideoViewModel.endTime.set(format(mp.getDuration()));
            play();
        });
        // When the video ends, the button shows the play icon again, so the next tap takes the
        // play branch.
        mBinding.vvVideo.setOnCompletionListener(mp -> showVideoViewModel.startRes.set(android.R.drawable.ic_media_play));
        mBinding.ivStart.setOnClickListener(v -> {
            if (mBinding.vvVideo.isPlaying()) {
                mBinding.vvVideo.pause();
                showVideoViewModel.startRes.set(android.R.drawable.ic_media_play);
            } else {
                play();
            }
        });
        mBinding.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // tick's own setProgress calls also arrive here, with fromUser false. Seeking only
                // on user moves stops each tick from seeking to where playback already is.
                if (fromUser) {
                    mBinding.vvVideo.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        handler.post(tick);
    }

    private void play() {
        mBinding.vvVideo.start();
        // play is the only place that shows the pause icon, so the icon changes with every start.
        showVideoViewModel.startRes.set(R.mipmap.caret_pause);
    }

    /**
     * Milliseconds as mm:ss, e.g. 75000 gives "01:15".
     */
    private static String format(int millis) {
        // Integer division drops partial seconds, and minutes are not wrapped into hours: 1999
        // gives "00:01" and 3600000 gives "60:00".
        int seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDestroy() {
        // Removed first, so no pending tick reads the view after playback has stopped.
        handler.removeCallbacks(tick);
        mBinding.vvVideo.stopPlayback();
        super.onDestroy();
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return showVideoViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_video;
    }
}
