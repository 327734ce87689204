/*
 * A Scroller that rewrites the duration of each scroll it starts and leaves the rest of Scroller's
 * behaviour unchanged.
 */
package com.zaldeto.weichat.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {
    /**
     * Duration used for 300 and 400 ms requests and for four-argument scrolls; it starts at 0 and
     * this class never reassigns it, so those scrolls get duration 0.
     */
    private int mDuration = 0;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Requests of 300 and 400 are replaced by mDuration, a request of 200 is doubled to 400
        // ms, and any other value passes through unchanged.
        if (duration == 300 || duration == 400) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        } else if (duration == 200) {
            super.startScroll(startX, startY, dx, dy, duration * 2);
        } else {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form would use Scroller's default duration; here it uses mDuration
        // instead.
        super.startScroll(startX, startY, dx, dy, mDuration);

    }
}
