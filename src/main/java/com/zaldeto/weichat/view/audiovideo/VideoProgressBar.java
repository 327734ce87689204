/*
 * Each draw strokes two arcs on one rectangle: a half-transparent white full ring as the track,
 * then a primary-coloured sweep in proportion to progress. setProgress clamps its input and
 * invalidates to trigger that redraw.
 */
package com.zaldeto.weichat.view.audiovideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zaldeto.weichat.R;

/**
 * Ring around the record button that fills clockwise from the top as recording runs (0..100).
 */
public class VideoProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float stroke;
    private int progress;

    public VideoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        stroke = 5 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
    }

    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = stroke / 2;
        // Inset by half the stroke because a stroke straddles its path; without it the outer half
        // would be clipped at the view edges.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.argb(128, 255, 255, 255));
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        // -90 degrees is the top; progress 25 sweeps 360 * 25 / 100 = 90 degrees clockwise.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, paint);
    }
}
