/*
 * Routes touches on a TextView's clickable spans. On down it records the time and highlights the
 * span; on up it measures the press against the system long-press timeout and calls onClick or
 * onLongClick. Other actions, and touches that land on no span, go to LinkMovementMethod.
 */
package com.prividex.bqmm_lib;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Link movement method that tells a tap from a long press on a span: a touch released after the
 * long-press timeout calls LongClickableSpan.onLongClick instead of onClick.
 */
public class LinkMovementClickMethod extends LinkMovementMethod {
    /**
     * Set by each down over a span and read by the up that follows it.
     */
    private long downTime;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // Turns the touch point into text-layout coordinates by removing padding and adding the
        // scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        // Looks up spans at the touched character offset; when spans overlap, only the first one
        // is used.
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            Selection.removeSelection(buffer);
            return super.onTouchEvent(widget, buffer, event);
        }
        ClickableSpan span = spans[0];
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
            Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span));
        } else {
            boolean longPress = System.currentTimeMillis() - downTime >= ViewConfiguration.getLongPressTimeout();
            // A long press on a plain ClickableSpan runs neither callback, and the selection is
            // still cleared.
            if (longPress && span instanceof LongClickableSpan) {
                ((LongClickableSpan) span).onLongClick(widget);
            } else if (!longPress) {
                span.onClick(widget);
            }
            Selection.removeSelection(buffer);
        }
        // Returning true marks both down and up over a span as handled.
        return true;
    }
}
