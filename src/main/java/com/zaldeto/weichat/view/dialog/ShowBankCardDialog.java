/*
 * Prepares a bank-card bottom sheet window: full width, transparent background, sliding in with
 * the dialogAnim style, and closable by an outside tap. The constructor sets up only the window
 * and layout.
 */
package com.zaldeto.weichat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zaldeto.weichat.R;
import com.norvezo.library.adapter.MultiTypeAdapter;
import com.luck.picture.lib.tools.ScreenUtils;

public class ShowBankCardDialog extends Dialog {

    /**
     * Created with each dialog instance. It is package-private, so other code in this package can
     * reach it.
     */
    MultiTypeAdapter adapter = new MultiTypeAdapter();

    public ShowBankCardDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_show_band_card);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        //设置窗口背景色
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(drawable);

        // Anchors the sheet to the bottom edge. Combined with the screen width set above, it spans
        // the full bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setAttributes(params);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }


}
