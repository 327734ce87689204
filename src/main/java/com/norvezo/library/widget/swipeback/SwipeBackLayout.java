/*
 * Hosts an activity's decor content as its only child and lets a ViewDragHelper drag it
 * horizontally from the left edge. Touch events reach the helper only while enabled. The helper's
 * callback records the offset in contentLeft, which onLayout reapplies. It also records
 * scrollPercent, which decides on release whether the content settles back at 0 or out at the full
 * width. Settling runs frame by frame through computeScroll, and reaching the full width finishes
 * the activity with no transition.
 */
package com.norvezo.library.widget.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvezo.library.utils.Utils;

/**
 * Holds the activity's content; a drag from the left edge moves the content right, and releasing
 * past a third of the width (or flinging right) slides it out and finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * A release with zero velocity slides out only above this fraction: on a 1000 px wide layout,
     * left 301 finishes, while left 300 (exactly 0.3) returns.
     */
    private static final float FINISH_THRESHOLD = 0.3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enable = true;
    private int contentLeft;
    private float scrollPercent;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // The minimum fling speed is 400 dp/s converted to pixels: at density 2 that is 800 px/s.
        dragHelper.setMinVelocity(400 * getResources().getDisplayMetrics().density);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /**
     * Slides the content out to the right; the activity finishes when it is fully off screen.
     */
    public void scrollToFinishActivity() {
        // Before attachToActivity there is no content to slide, so the activity, if known, is
        // finished at once.
        if (contentView == null) {
            if (activity != null) activity.finish();
            return;
        }
        // The animation advances in computeScroll, and onViewPositionChanged finishes the activity
        // when left reaches the width.
        dragHelper.smoothSlideViewTo(contentView, getWidth(), 0);
        invalidate();
    }

    /**
     * Moves the decor view's content into this layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The theme's window background is put onto the moved content, because the helper made the
        // window itself transparent; a resource id of 0 means the theme has none.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child holds the whole window content, so this needs the content to
        // exist already; the helper calls it from onPostCreate, after setContentView.
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // A view can have only one parent, so the child leaves the decor before it is added here,
        // and then this layout takes its place.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            // ViewDragHelper can lose track of a pointer in multi-touch sequences.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and the final up.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView != null) {
            // Keeps the dragged offset across layout passes.
            contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the view one step and returns true while steps remain, so another
        // frame is requested until the settle ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the content view can be captured, and only by a pointer that went down on the
            // left edge.
            return enable && child == contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            // The window turns translucent as soon as a drag may start, so the activity below is
            // visible behind the moving content.
            if (enable && activity != null) {
                // The conversion runs on every edge touch, even when no drag follows.
                Utils.convertActivityToTranslucent(activity);
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A nonzero range lets the helper capture horizontal drags and size its settle
            // durations; the full width is the farthest the content can go.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Clamps left to 0..width, so the content never moves left of its home or past the
            // right edge.
            return Math.min(getWidth(), Math.max(left, 0));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // The content is pinned vertically.
            return 0;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // For example, left 450 on a width of 900 gives 0.5; a width of 0 gives 0 instead of
            // an infinite ratio.
            scrollPercent = getWidth() == 0 ? 0 : Math.abs((float) left / getWidth());
            invalidate();
            // isFinishing stops repeated callbacks at full width from finishing twice, and the 0,0
            // transition keeps a close animation from playing after the slide.
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // Any rightward fling slides out even below the threshold, and any leftward fling
            // returns; a release with no velocity slides out only above 0.3.
            int left = xvel > 0 || (xvel == 0 && scrollPercent > FINISH_THRESHOLD) ? getWidth() : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
