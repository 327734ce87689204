/*
 * Shows text folded to six lines with a toggle underneath. setText resets to the folded state,
 * lifts the line limit and posts fold() to run after layout. fold() reads the line count, shows
 * the toggle only for text longer than six lines, labels it by expanded and applies the limit.
 * Clicking the toggle flips expanded and runs fold() again.
 */
package com.zaldeto.weichat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;

/**
 * Post text that folds to MAX_LINES lines, with a "全文"/"收起" toggle below when it is longer.
 */
public class ExpandTextView extends LinearLayout {
    private static final int MAX_LINES = 6;

    private final TextView contentText;
    private final TextView toggleText;
    private boolean expanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentText.setTextColor(getResources().getColor(R.color.black_3e4a59));
        contentText.setTextIsSelectable(true);
        toggleText = new TextView(context);
        toggleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toggleText.setTextColor(getResources().getColor(R.color.colorPrimary));
        // Padding is in raw pixels, not dp.
        toggleText.setPadding(0, 4, 0, 4);
        toggleText.setVisibility(GONE);
        toggleText.setOnClickListener(v -> {
            expanded = !expanded;
            fold();
        });
        addView(contentText);
        addView(toggleText);
    }

    public void setText(String text) {
        expanded = false;
        // Lifts any limit left from earlier text, so the line count read in fold() covers the
        // whole new text.
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(text);
        setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        // The line count is known only after layout.
        contentText.post(this::fold);
    }

    private void fold() {
        boolean tooLong = contentText.getLineCount() > MAX_LINES;
        toggleText.setVisibility(tooLong ? VISIBLE : GONE);
        toggleText.setText(expanded ? "收起" : "全文");
        // E.g. ten folded lines show six. Expanded text, or text of six lines or fewer, shows in
        // full.
        contentText.setMaxLines(tooLong && !expanded ? MAX_LINES : Integer.MAX_VALUE);
    }
}
