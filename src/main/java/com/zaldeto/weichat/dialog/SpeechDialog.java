/*
 * Full-width bottom dialog for hold-to-talk input. Pressing the image button calls onStart.
 * Releasing it, or dragging more than 200px away on either axis, calls onEnd with the title
 * TextView so the listener can write into it. The ok button passes the title's text to onOk and
 * closes the dialog, and the clean button just closes it.
 */
package com.zaldeto.weichat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldeto.weichat.R;

public class SpeechDialog extends Dialog {
    public SpeechDialog(Context context, final DialogAudioClickListener listener) {
        super(context, R.style.DialogStyle);
        View speechView = LayoutInflater.from(context).inflate(R.layout.speech_view, null);// 获取界面
        setContentView(speechView);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        getWindow().setBackgroundDrawable(dw);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        int screenWidth = getScreenWidth(context);
        lp.width = screenWidth; // 宽度

        dialogWindow.setGravity(Gravity.BOTTOM);

        dialogWindow.setWindowAnimations(R.style.dialogAnim); // 添加动画
        dialogWindow.setAttributes(lp);

        setCancelable(false);// 是否按下返回键销毁
        setCanceledOnTouchOutside(true);// 是否点击窗体销毁

        TextView title = (TextView) speechView.findViewById(R.id.title);
        ImageView imageButton = (ImageView) speechView.findViewById(R.id.image_button);
        TextView txt_ok = (TextView) speechView.findViewById(R.id.txt_ok);
        TextView txt_clean = (TextView) speechView.findViewById(R.id.txt_clean);
        txt_ok.setOnClickListener(v -> {
            listener.onOk(title.getText().toString());
            dismiss();
        });
        txt_clean.setOnClickListener(v -> dismiss());

        // The startX, startY and recording fields carry state between the down, move and up events
        // of one press.
        imageButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                    recording = true;
                    listener.onStart();
                    break;
                case MotionEvent.ACTION_UP:
                    // recording makes sure onEnd fires at most once per press. A release after a
                    // drag has already ended the recording does nothing.
                    if (recording) {
                        recording = false;
                        listener.onEnd(title);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int tmpX = (int) event.getX();
                    int tmpY = (int) event.getY();
                    int Xlen = tmpX - startX;
                    int Ylen = tmpY - startY;
                    // Example: pressing at (100,300) and moving to (100,50) gives Ylen -250, which
                    // ends the recording mid-drag.
                    if (recording && (Xlen > 200 || Xlen < -200 || Ylen > 200 || Ylen < -200)) {
                        recording = false;
                        listener.onEnd(title);
                    }
                    break;
            }
            // Consuming every event keeps the ImageView from treating the press as a click.
            return true;
        });
    }

    /**
     * These initializers run right after the super constructor returns, before the rest of the
     * constructor body, so the listener starts from zeros.
     */
    int startX = 0;
    int startY = 0;
    boolean recording = false;

    /**
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public interface DialogAudioClickListener {
        void onOk(String data);

        void onStart();

        void onEnd(TextView title);
    }
}
