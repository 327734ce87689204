// Stand-in for Android-PickerView's WheelView (not served): a vertical wheel of text rows, the centred row selected; drag to scroll, tap a row to select it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.ArrayWheelAdapter;

/**
 * No item-selected listener fires in this stub, and it has no setCurrentItem, unlike the library's
 * WheelView, which has both; the choice can only be read back through getCurrentItem.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float rowHeight;
    private final int touchSlop;
    private ArrayWheelAdapter<?> adapter;
    private boolean cyclic = true;
    /** Scroll position in pixels: row n is centred at offset n * rowHeight. */
    private float offset;
    private float downY, lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFD5D5D5);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        rowHeight = textSize * 2.2f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        offset = rowHeight * getCurrentItem();
        invalidate();
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        if (count == 0) return 0;
        int row = Math.round(offset / rowHeight);
        return cyclic ? ((row % count) + count) % count : Math.max(0, Math.min(count - 1, row));
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    /**
     * Rows are drawn flat and all at one size here, whereas the library's wheel squeezes the rows
     * toward its edges so that it looks curved.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centre - rowHeight / 2, getWidth(), centre - rowHeight / 2, linePaint);
        canvas.drawLine(0, centre + rowHeight / 2, getWidth(), centre + rowHeight / 2, linePaint);
        int count = count();
        if (count == 0) return;
        int first = (int) Math.floor((offset - centre) / rowHeight) - 1;
        int last = (int) Math.ceil((offset + centre) / rowHeight) + 1;
        int selected = Math.round(offset / rowHeight);
        for (int row = first; row <= last; row++) {
            int index = row;
            if (cyclic) index = ((row % count) + count) % count;
            else if (row < 0 || row >= count) continue;
            float y = centre + row * rowHeight - offset;
            textPaint.setColor(row == selected ? 0xFF2A2A2A : 0xFFA8A8A8);
            canvas.drawText(String.valueOf(adapter.getItem(index)), x,
                    y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    offset = clamp(offset - (event.getY() - lastY));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            // Lifting the finger snaps to the nearest row with no fling, unlike the library's
            // wheel, which keeps scrolling at the speed of the swipe.
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // a tap selects the row under the finger
                    offset += Math.round((event.getY() - getHeight() / 2f) / rowHeight) * rowHeight;
                }
                offset = clamp(Math.round(offset / rowHeight) * rowHeight);
                invalidate();
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                offset = clamp(Math.round(offset / rowHeight) * rowHeight);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float clamp(float value) {
        return cyclic ? value : Math.max(0, Math.min(rowHeight * Math.max(0, count() - 1), value));
    }
}
