/*
 * Asks for a password before a withdrawal, in a full-width dialog at the bottom of the screen that
 * shows the amount to be withdrawn. A completed grid entry is passed to the optional listener, and
 * an error message is then displayed. Editing the entry back below six characters clears that
 * message. The close icon dismisses the dialog, and the forgot-password link only notifies the
 * listener.
 */
package com.zaldeto.weichat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.jungly.gridpasswordview.GridPasswordView;
import com.luck.picture.lib.tools.ScreenUtils;

public class WithdrawMoneyDialog extends Dialog {

    private OnWithdrawListener onWithdrawListener;

    public WithdrawMoneyDialog(Context context, String price) {
        super(context);
        setContentView(R.layout.dialog_withdraw_money);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(context);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.getWindow().setBackgroundDrawable(dw);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setAttributes(attributes);
        setCancelable(false);
        // Neither the back key nor an outside touch closes the dialog; only the close icon or the
        // caller's dismiss() does.
        setCanceledOnTouchOutside(false);
        final TextView tv_error = findViewById(R.id.tv_error);
        GridPasswordView pswView = findViewById(R.id.pswView);
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // When a complete entry is shortened, say from 6 characters to 5, the message set
                // in onInputFinish is cleared.
                if (psw.length() < 6) {
                    tv_error.setText("");
                }
            }

            @Override
            public void onInputFinish(String psw) {
                if (null != onWithdrawListener) {
                    onWithdrawListener.password(psw);
                }
                // This runs unconditionally after the listener returns, so the message appears
                // even if the listener accepts the password, unless the listener dismisses the
                // dialog.
                tv_error.setText("密码错误");
            }
        });
        TextView tv_transfer_count = findViewById(R.id.tv_transfer_count);
        // The price string is inserted as given, with no formatting or validation.
        tv_transfer_count.setText("提现金额(" + price + ")元");
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onWithdrawListener) {
                    // The dialog stays open here; the listener decides what to do next.
                    onWithdrawListener.forgetPwd();
                }
            }
        });
    }

    public void setOnWithdrawListener(OnWithdrawListener onWithdrawListener) {
        this.onWithdrawListener = onWithdrawListener;
    }

    public interface OnWithdrawListener {
        void forgetPwd();

        void password(String psw);
    }
}
