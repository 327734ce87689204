/*
 * Replaces LinkMovementMethod's touch handling for text that holds ClickableSpans. On ACTION_DOWN,
 * findSpan locates the span under the finger and a temporary BackgroundColorSpan is added over it,
 * or over the whole text when no span is hit. On ACTION_UP the span is clicked only if the finger
 * is still on it, and both UP and CANCEL call clear() to remove the highlight. pressedSpan and
 * backgroundSpan carry this state between the events of one gesture.
 */
package com.zaldeto.weichat.utils.circlespannable;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Taps on the clickable names of a like/comment row: the pressed name is backed with
 * pressedColor until the finger lifts, then clicked. A press elsewhere in the row backs the whole
 * text with color and is left to the row's own click handling.
 */
public class CircleMovementMethod extends LinkMovementMethod {
    private final int pressedColor;
    private final int color;
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan backgroundSpan;

    public CircleMovementMethod(int pressedColor, int color) {
        this.pressedColor = pressedColor;
        this.color = color;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = findSpan(widget, buffer, event);
                if (pressedSpan != null) {
                    backgroundSpan = new BackgroundColorSpan(pressedColor);
                    buffer.setSpan(backgroundSpan, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    backgroundSpan = new BackgroundColorSpan(color);
                    buffer.setSpan(backgroundSpan, 0, buffer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Claims the gesture only when a span was hit; returning false lets the TextView
                // treat the press as an ordinary one.
                return pressedSpan != null;
            case MotionEvent.ACTION_UP:
                boolean handled = pressedSpan != null;
                // Clicks only when the finger lifts over the same span it pressed. Sliding off a
                // name cancels the click but still consumes the gesture.
                if (handled && pressedSpan == findSpan(widget, buffer, event)) {
                    pressedSpan.onClick(widget);
                }
                clear(buffer);
                return handled;
            case MotionEvent.ACTION_CANCEL:
                clear(buffer);
                return false;
            default:
                // While a span is pressed, moves keep the gesture.
                return pressedSpan != null;
        }
    }

    /**
     * Removes the highlight added on ACTION_DOWN and forgets the pressed span, so the next gesture
     * starts with no state.
     */
    private void clear(Spannable buffer) {
        if (backgroundSpan != null) {
            buffer.removeSpan(backgroundSpan);
        }
        backgroundSpan = null;
        pressedSpan = null;
    }

    private static ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Converts the touch point into layout coordinates by subtracting the padding and adding
        // the scroll; e.g. x 120 with 16 left padding and no scroll gives 104.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        // A tap to the right of where the line's text ends hits no span, even when the line
        // finishes with a name.
        if (x > layout.getLineWidth(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        // If several spans cover the offset, the first one returned is used.
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
