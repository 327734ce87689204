/*
 * Confirms a person-to-person transfer in two stages inside one layout. First a summary panel
 * shows the name and amount; the confirm button then reveals a password grid. The entered password
 * and any forgotten-password request go to OnPersonTransferListener. Neither event closes the
 * dialog, so the caller decides when to dismiss after checking the password. Only the close icon
 * and outside taps or back presses close it.
 */
package com.zaldeto.weichat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaldeto.weichat.R;
import com.jungly.gridpasswordview.GridPasswordView;
import com.luck.picture.lib.tools.ScreenUtils;

public class PersonTransferConfirmDialog extends Dialog {

    /**
     * Read at event time, so it must be set before the password is completed or forget is tapped
     * for those events to be received.
     */
    private OnPersonTransferListener onPersonTransferListener;

    public interface OnPersonTransferListener {
        void password(String password);

        void forgetPwd();
    }

    public void setOnPersonTransferListener(OnPersonTransferListener onPersonTransferListener) {
        this.onPersonTransferListener = onPersonTransferListener;
    }

    public PersonTransferConfirmDialog(Context context, String name, String count) {
        super(context);
        setContentView(R.layout.dialog_person_transfer_confirm);
        Window window = getWindow();
        //获取屏幕宽、高用
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        //设置窗口背景色
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(drawable);
        window.setAttributes(params);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        GridPasswordView pswView = findViewById(R.id.pswView);
        // Only completion matters here. onTextChanged is left empty, and onInputFinish hands the
        // full password string to the listener once the grid is filled.
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                if (onPersonTransferListener != null) {
                    onPersonTransferListener.password(psw);
                }
            }
        });
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvTransferCount = findViewById(R.id.tv_transfer_count);
        tvName.setText(name);
        // The count is shown with a unit suffix, e.g. "20" becomes "20个".
        tvTransferCount.setText(count + "个");
        // Switches from the summary stage to the password stage: the title and password row become
        // visible and the confirm block is removed from the layout. Nothing switches it back.
        findViewById(R.id.cv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_password).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_confirm).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // No dismiss here, so the dialog stays open under whatever the listener opens.
        findViewById(R.id.tv_forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPersonTransferListener != null) {
                    onPersonTransferListener.forgetPwd();
                }
            }
        });
    }
}
