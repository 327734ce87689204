package com.zaldeto.weichat.utils;

import android.widget.ImageView;

/**
 * Frame-by-frame animation of an ImageView, started at once: each resource shown for duration
 * ms, repeated when loop is set, until release().
 */
public class FrameAnimation {
    private final ImageView imageView;
    private final int[] frameRes;
    private final int duration;
    private final boolean loop;
    private int index;
    private boolean released;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (released) {
                return;
            }
            imageView.setImageResource(frameRes[index]);
            index++;
            if (index == frameRes.length) {
                if (!loop) {
                    return;
                }
                index = 0;
            }
            imageView.postDelayed(this, duration);
        }
    };

    public FrameAnimation(ImageView imageView, int[] frameRes, int duration, boolean loop) {
        this.imageView = imageView;
        this.frameRes = frameRes;
        this.duration = duration;
        this.loop = loop;
        imageView.post(next);
    }

    public void release() {
        released = true;
        imageView.removeCallbacks(next);
    }
}
