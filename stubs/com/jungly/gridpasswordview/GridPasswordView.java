// Stand-in for GridPasswordView (not served): a 6-digit password field drawn as a row of boxes with a dot per digit.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class GridPasswordView extends EditText {
    /**
     * The length is fixed at six in this stub, while the library reads it from the
     * gpvPasswordLength attribute; the stub also ignores the library's other gpv colour and style
     * attributes.
     */
    private static final int LENGTH = 6;

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            setBackgroundColor(0xFFFFFFFF); // instead of the edit text underline
        }
        float density = getResources().getDisplayMetrics().density;
        setMinHeight((int) (48 * density));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(Math.max(1f, density));
        gridPaint.setColor(0xFFCCCCCC);
        dotPaint.setColor(0xFF333333);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) return;
                String psw = s.toString();
                listener.onTextChanged(psw);
                if (psw.length() == LENGTH) listener.onInputFinish(psw);
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /** Boxes and dots instead of the text itself. */
    @Override
    protected void onDraw(Canvas canvas) {
        float half = gridPaint.getStrokeWidth() / 2;
        float cell = (getWidth() - 2 * half) / LENGTH;
        float height = getHeight();
        canvas.drawRect(half, half, getWidth() - half, height - half, gridPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(half + i * cell, 0, half + i * cell, height, gridPaint);
        }
        int filled = getText() == null ? 0 : getText().length();
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < filled; i++) {
            canvas.drawCircle(half + (i + 0.5f) * cell, height / 2, radius, dotPaint);
        }
    }
}
