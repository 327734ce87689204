/*
 * Builds a scan overlay in code. A vertical layout holds dimmed bands above and below a 200 dp
 * high middle row, and that row has dimmed sides around a 200 dp square frame. Inside the frame a
 * line image slides down and back up every two seconds. It starts when the view is constructed and
 * repeats forever.
 */
package com.quatato.tansscanmachine;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ScanAnimationLayout extends LinearLayout {

    public ScanAnimationLayout(Context context) {
        this(context, null);
    }

    public ScanAnimationLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanAnimationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);

        View top = new View(context);
        // The top and bottom bands are both MATCH_PARENT with weight 1, so they end up equal and
        // share the height left after the fixed middle row. This keeps the frame centred
        // vertically.
        LayoutParams topLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        topLayoutParams.weight = 1;
        top.setLayoutParams(topLayoutParams);
        // The 70 alpha makes the black band partly transparent, so the content behind it shows
        // through dimmed.
        top.setBackgroundColor(Color.parseColor("#70000000"));
        addView(top);

        LinearLayout centerLayout = new LinearLayout(context);
        // The middle row is 200 dp high, the same as the frame's width, so the frame is square.
        centerLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp2px(200)));
        addView(centerLayout);

        View left = new View(context);
        // The row keeps the default horizontal orientation, so the left and right views use the
        // same weighting and split the width beside the 200 dp frame equally.
        LayoutParams leftLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        leftLayoutParams.weight = 1;
        left.setLayoutParams(leftLayoutParams);
        left.setBackgroundColor(Color.parseColor("#70000000"));
        centerLayout.addView(left);

        FrameLayout border = new FrameLayout(context);
        border.setLayoutParams(new LinearLayout.LayoutParams(dp2px(200), LayoutParams.MATCH_PARENT));
        // 扫描框
        border.setBackgroundResource(R.drawable.icon_scan_frame);
        centerLayout.addView(border);

        ImageView scanNet = new ImageView(context);
        scanNet.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scanNet.setImageResource(R.drawable.icon_scan_line);
        scanNet.setAdjustViewBounds(true);
        border.addView(scanNet);

        // The line moves from 10 px above the frame top to 195 dp down and back. The -10 is raw
        // pixels because translationY is in pixels, while the end point is converted from dp; at
        // density 2 that end point is 390 px.
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("translationY", -10, dp2px(200 - 5), -10);
        // One full down-and-back pass takes 2000 ms.
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(scanNet, p1).setDuration(2000);
        ofPropertyValuesHolder.setRepeatCount(ValueAnimator.INFINITE);
        ofPropertyValuesHolder.start();

        View right = new View(context);
        LayoutParams rightLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rightLayoutParams.weight = 1;
        right.setLayoutParams(rightLayoutParams);
        right.setBackgroundColor(Color.parseColor("#70000000"));
        centerLayout.addView(right);

        View bottom = new View(context);
        LayoutParams bottomLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bottomLayoutParams.weight = 1;
        bottom.setLayoutParams(bottomLayoutParams);
        bottom.setBackgroundColor(Color.parseColor("#70000000"));
        addView(bottom);
    }

    /**
     * Converts dp to px with the system display density and rounds to the nearest pixel by adding
     * 0.5 before truncating. For example, at density 1.5, 195 dp gives 292.5 + 0.5 = 293 px.
     */
    public static int dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (scale * dp + 0.5f);
    }
}
