/*
 * Supplies BaseImageView's getBitmap with a bitmap that has a black anti-aliased oval filling the
 * view's current size and leaves the rest transparent.
 */
package com.zaldeto.weichat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.norvezo.library.widget.BaseImageView;

public class CircleImageView extends BaseImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Bitmap getBitmap() {
        // Uses the laid-out size; before layout both are 0, and Bitmap.createBitmap throws
        // IllegalArgumentException for a zero width or height.
        return getBitmap(getWidth(), getHeight());
    }

    /**
     * Static, so the oval can be built for any size without a view; a 100 by 50 request gives an
     * ellipse that touches all four edges.
     */
    public static Bitmap getBitmap(int width, int height) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = Color.BLACK;
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        final RectF rectF = new RectF(0, 0, width, height);
        canvas.drawOval(rectF, paint);
        return output;
    }
}
