/*
 * Collects a friend-request verification message in a bottom-anchored, full-width dialog and hands
 * the text to an OnShowMessage callback. The constructor wires both buttons and the window in one
 * pass, so the dialog is usable as soon as it is built. setOnShowMessage returns the dialog so the
 * listener can be chained in before show().
 */
package com.zaldeto.weichat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.dialog.MyDialog;
import com.norvezo.library.utils.ToastUtil;

public class AddFriendValidateDialog extends Dialog {

    /**
     * Null until setOnShowMessage is called. The OK handler reads it on every tap, so a listener
     * set after construction still receives the text.
     */
    private AddFriendValidateDialog.OnShowMessage onShowMessage;

    public AddFriendValidateDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_add_friend_validate);
        EditText et_content = findViewById(R.id.et_content);
        TextView tvClose = findViewById(R.id.tv_close);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and leaves the dialog open. Non-empty text goes to the
                // listener, but the dialog is not dismissed here, so closing it after a send is up
                // to the listener.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    ToastUtil.getInstance().showToast("请输入验证信息");
                } else {
                    if (onShowMessage != null) {
                        onShowMessage.message(et_content.getText().toString());
                    }
                }
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = MyDialog.getScreenWidth(context);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setAttributes(params);
        setCancelable(false);
        // In the Android Dialog, setCanceledOnTouchOutside(true) turns cancelable back on. With
        // this order, both a back press and an outside tap close the dialog.
        setCanceledOnTouchOutside(true);
    }

    public AddFriendValidateDialog setOnShowMessage(OnShowMessage onShowMessage) {
        this.onShowMessage = onShowMessage;
        return this;
    }

    public interface OnShowMessage {
        void message(String message);
    }
}
