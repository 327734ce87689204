package com.norvezo.library.widget.swipeback;

/**
 * Swipe-to-close contract of an activity that installs a SwipeBackLayout through
 * SwipeBackActivityHelper.
 */
public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();
}
