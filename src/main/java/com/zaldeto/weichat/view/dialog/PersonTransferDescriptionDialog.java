/*
 * Edits a transfer description. The text field starts with the given description, and OK returns
 * the current text through OnPersonDescriptionListener before closing. Both close controls discard
 * edits without a callback.
 */
package com.zaldeto.weichat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.zaldeto.weichat.R;
import com.norvezo.library.utils.Parse;
import com.luck.picture.lib.tools.ScreenUtils;

public class PersonTransferDescriptionDialog extends Dialog {

    private OnPersonDescriptionListener onPersonDescriptionListener;

    public interface OnPersonDescriptionListener {
        void onContent(String content);
    }

    public void setOnPersonDescriptionListener(OnPersonDescriptionListener onPersonDescriptionListener) {
        this.onPersonDescriptionListener = onPersonDescriptionListener;
    }

    public PersonTransferDescriptionDialog(Context context, String desc) {
        super(context);
        setContentView(R.layout.dialog_person_transfer_description);
        Window window = getWindow();
        //获取屏幕宽、高用
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        //设置窗口背景色
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(drawable);
        window.setAttributes(params);
        // The next call re-enables cancelable in the Android Dialog, so back presses and outside
        // taps also close it, with no callback.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        EditText et_content = findViewById(R.id.et_content);
        // The raw desc goes through Parse's isNull helper before being set as the prefill.
        et_content.setText(Parse.getInstance().isNull(desc));
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A second close control with the same effect as tv_close.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No empty check: an empty field is passed on as "", so a caller can use it to
                // clear the description. The text is read at tap time, so it reflects the user's
                // edits.
                if (onPersonDescriptionListener != null) {
                    String content = et_content.getText().toString();
                    onPersonDescriptionListener.onContent(content);
                }
                // Dismisses whether or not a listener was set.
                dismiss();
            }
        });
    }
}
