/*
 * Tells the user their funds are insufficient and offers a recharge path through
 * OnInsufficientFundsListener. Close just dismisses. OK calls toRecharge when a listener is set
 * and dismisses either way.
 */
package com.zaldeto.weichat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zaldeto.weichat.R;
import com.luck.picture.lib.tools.ScreenUtils;

public class InsufficientFundsDialog extends Dialog {

    private OnInsufficientFundsListener onInsufficientFundsListener;

    public interface OnInsufficientFundsListener{
        void toRecharge();
    }

    public void setOnInsufficientFundsListener(OnInsufficientFundsListener onInsufficientFundsListener) {
        this.onInsufficientFundsListener = onInsufficientFundsListener;
    }

    public InsufficientFundsDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_insufficient_funds);
        Window window = getWindow();
        //获取屏幕宽、高用
        WindowManager.LayoutParams params = window.getAttributes();
        // The ScreenUtils width is written into params, then applied by setAttributes below along
        // with the transparent background.
        params.width = ScreenUtils.getScreenWidth(context);
        //设置窗口背景色
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(drawable);
        window.setAttributes(params);
        setCancelable(false);
        // In the Android Dialog this call re-enables cancelable, so back presses and outside taps
        // close the dialog without calling toRecharge.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(onInsufficientFundsListener != null){
                   // Called before dismiss, so the listener runs while the dialog is still
                   // showing.
                   onInsufficientFundsListener.toRecharge();
               }
                dismiss();
            }
        });
    }
}
