/*
 * Takes a comment from a bottom-anchored input sheet, passes non-empty text to OnDiscussListener,
 * then closes. Validation runs only when a listener is set, so without one the send button does
 * nothing at all.
 */
package com.zaldeto.weichat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.zaldeto.weichat.R;
import com.prividex.bqmm_lib.ScreenUtil;
import com.norvezo.library.utils.ToastUtil;

public class ShowDiscussDialog extends Dialog {
    OnDiscussListener onDiscussListener;

    public ShowDiscussDialog(Context context) {
        super(context, R.style.DialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_discuss, null);
        setContentView(view);
        findViewById(R.id.tv_discuss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDiscussListener != null) {
                    // The EditText is looked up on each tap instead of being kept in a field, so
                    // the text is read at send time.
                    String content = ((EditText)findViewById(R.id.et_text)).getText().toString();
                    // Empty text shows the localized pl_content_nonull message and returns early,
                    // keeping the sheet open for correction.
                    if(TextUtils.isEmpty(content)){
                        ToastUtil.getInstance().showToast(getContext().getResources().getString(R.string.pl_content_nonull));
                        return;
                    }
                    onDiscussListener.discuss(content);
                    // Dismiss comes after delivery, so the listener sees the text while the sheet
                    // is still showing.
                    dismiss();
                }
            }
        });
        Window window = getWindow();
        // 设置布局背景为透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.getScreenWidth(context);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setAttributes(params);
        setCancelable(false);
        // This re-enables cancelable in the Android Dialog, so back presses and outside taps close
        // the sheet without sending.
        setCanceledOnTouchOutside(true);

    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public ShowDiscussDialog setOnDiscussListener(OnDiscussListener onDiscussListener) {
        this.onDiscussListener = onDiscussListener;
        return this;
    }


    public interface OnDiscussListener {
        void discuss(String text);
    }

}
