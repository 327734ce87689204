/*
 * Shows a full-width dialog at the bottom of the screen with a non-cyclic wheel listing the given
 * strings. When the finish button is pressed, it passes the index of the selected entry to the
 * optional listener and closes. Closing it any other way reports nothing.
 */
package com.zaldeto.weichat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

public class WheelDialog extends Dialog {

    private OnCheckListener onCheckListener;

    public WheelDialog(Context context, List<String> list) {
        super(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wheel, null);
        setContentView(view);
        WheelView wvData = view.findViewById(R.id.wv_data);
        wvData.setCyclic(false);
        // The wheel position maps one-to-one onto the list, so the index passed to onCheck can be
        // used directly with the same list.
        wvData.setAdapter(new ArrayWheelAdapter<>(list));
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Precondition: the context must be an Activity, because getScreenWidth casts it and the
        // cast throws for any other Context.
        attributes.width = getScreenWidth(context);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.getWindow().setBackgroundDrawable(dw);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setAttributes(attributes);
        setCancelable(false);
        // A touch outside closes the dialog without calling onCheck; only the finish button
        // reports a selection.
        setCanceledOnTouchOutside(true);
        // This lookup works only because setContentView has already run.
        TextView tvFinish = findViewById(R.id.tv_finish);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onCheckListener) {
                    onCheckListener.onCheck(wvData.getCurrentItem());
                }
                dismiss();
            }
        });
    }

    /**
     * Reads the width in pixels of the Activity's default display, not the size of the dialog's
     * window.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public interface OnCheckListener {
        void onCheck(int index);
    }
}
