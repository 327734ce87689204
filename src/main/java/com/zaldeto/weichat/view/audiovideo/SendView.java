/*
 * Builds both buttons in code as TextViews on oval backgrounds, each a fixed 70dp square centred
 * in this layout, so at rest they overlap in the middle. startAnim shows the view, resets both
 * offsets to zero and animates them 100dp to opposite sides over 200 ms; stopAnim cancels any
 * running animation and hides the view without resetting the offsets, leaving that to the next
 * startAnim.
 */
package com.zaldeto.weichat.view.audiovideo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldeto.weichat.R;

/**
 * Choice shown after a recording: backLayout (retake, left) and selectLayout (send, right), two
 * round buttons that slide apart from the middle.
 */
public class SendView extends RelativeLayout {
    public final TextView backLayout;
    public final TextView selectLayout;
    private final int offset;

    public SendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 70dp in pixels; at density 2 each button is 140px across.
        int size = (int) (70 * getResources().getDisplayMetrics().density);
        offset = (int) (100 * getResources().getDisplayMetrics().density);
        backLayout = button(context, "重拍", Color.WHITE, getResources().getColor(R.color.black_3e4a59), size);
        selectLayout = button(context, "发送", getResources().getColor(R.color.colorPrimary), Color.WHITE, size);
    }

    private TextView button(Context context, String text, int fill, int textColor, int size) {
        TextView button = new TextView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(fill);
        button.setBackgroundDrawable(circle);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(textColor);
        LayoutParams params = new LayoutParams(size, size);
        // Centring both makes their rest positions coincide; only the translation separates them.
        params.addRule(CENTER_IN_PARENT);
        addView(button, params);
        return button;
    }

    public void startAnim() {
        setVisibility(VISIBLE);
        // Without this reset a repeated start would animate from where the last one ended instead
        // of from the middle.
        backLayout.setTranslationX(0);
        selectLayout.setTranslationX(0);
        backLayout.animate().translationX(-offset).setDuration(200).start();
        selectLayout.animate().translationX(offset).setDuration(200).start();
    }

    public void stopAnim() {
        backLayout.animate().cancel();
        selectLayout.animate().cancel();
        setVisibility(GONE);
    }
}
