package com.zaldeto.weichat.utils.circlespannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable name drawn in its own colour, not underlined.
 */
public abstract class SpannableClickable extends ClickableSpan {
    private final int textColor;

    public SpannableClickable(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
