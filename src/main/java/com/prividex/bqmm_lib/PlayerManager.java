/*
 * Keeps one process-wide MediaPlayer together with the callback of its current playback. play
 * stops the previous playback first, then installs listeners that each compare their own player
 * with the field, so events from a player that has been replaced are ignored. Completion, error
 * and stop all end in release, which clears both the player and the callback. As a result, each
 * playback reports at most one of onComplete or onStop.
 */
package com.prividex.bqmm_lib;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one voice message at a time through the loudspeaker. play() stops whatever is playing
 * (its callback gets onStop), prepares the URL asynchronously and reports onPrepared when sound
 * starts and onComplete when it ends.
 */
public class PlayerManager {
    private static PlayerManager manager;
    private final AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    private PlayCallback callback;

    public interface PlayCallback {
        void onPrepared();

        void onComplete();

        void onStop();
    }

    private PlayerManager(Context context) {
        // Holds the application context, so the singleton keeps no activity alive.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Only the context passed on the first call is ever used.
     */
    public static synchronized PlayerManager getManager(Context context) {
        if (manager == null) {
            manager = new PlayerManager(context);
        }
        return manager;
    }

    public void play(String url, final PlayCallback playCallback) {
        stop();
        // Assigned after stop(), so the previous callback, not this one, receives onStop.
        callback = playCallback;
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        }
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A prepare that finishes after this player was stopped or replaced is dropped.
                if (mediaPlayer != player) return;
                player.start();
                if (callback != null) callback.onPrepared();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mediaPlayer != player) return;
                // The callback is read before release clears it.
                PlayCallback done = callback;
                release();
                if (done != null) done.onComplete();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mediaPlayer == player) stop();
                // Returning true marks the error as handled, so the completion listener is not
                // also called.
                return true;
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A bad URL or data source ends as an ordinary stop, so the caller gets onStop rather
            // than an exception.
            stop();
        }
    }

    /**
     * Stops and releases the current playback; its callback gets onStop. Does nothing when idle.
     */
    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        // Captured before release clears the field.
        PlayCallback stopped = callback;
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        release();
        if (stopped != null) stopped.onStop();
    }

    /**
     * Puts audio routing back to normal when a chat screen closes.
     */
    public void stopSpeakerphone() {
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clearing the callback makes a later stop() or completion report nothing for this
        // playback.
        callback = null;
    }
}
