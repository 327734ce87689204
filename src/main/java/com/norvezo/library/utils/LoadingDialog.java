/*
 * Builds a modal progress dialog entirely in code: a vertical, centred LinearLayout holding a
 * ProgressBar and an optional white message, on a rounded translucent background. It becomes the
 * content of a title-less Dialog whose window background is made transparent, so only the rounded
 * box shows.
 */
package com.norvezo.library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog: a spinner (and the message, if any) on a dark rounded box. rootView is that
 * box, for callers that animate it.
 */
public class LoadingDialog extends Dialog {
    public View rootView;

    public LoadingDialog(Activity activity, String message) {
        super(activity);
        // Must come before setContentView, since Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        // 16 dp in pixels; at density 3.0 this is 48 px, and the message's top gap is half of it,
        // 24 px.
        int padding = (int) (16 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#99000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(activity));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, padding / 2, 0, 0);
            layout.addView(text);
        }
        rootView = layout;
        setContentView(layout);
        // Touches outside do not dismiss it, but the back key still can, because setCancelable
        // keeps its default.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
