/*
 * Shows a two-button confirmation dialog. The title and button labels are set through chained
 * setters and applied only in onCreate, so they must be set before the dialog is first shown. Each
 * button dismisses the dialog and then calls its listener if one is present.
 */
package com.norvezo.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvezo.library.R;

public class CommonDialog extends Dialog {

    private String title;
    private String left;
    private String right;
    /**
     * Either listener may stay null; its button then only dismisses the dialog.
     */
    CommonListener commonListener;
    CloseListener closeListener;

    public CommonDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so a callback that opens another
                // dialog does not stack on this one.
                dismiss();
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (commonListener != null) {
                    commonListener.ok();
                }
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvCancle = findViewById(R.id.tv_cancle);
        TextView tvOk = findViewById(R.id.tv_ok);
        // A null or empty value keeps the text already set in the layout.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(left)) {
            tvCancle.setText(left);
        }
        if (!TextUtils.isEmpty(right)) {
            tvOk.setText(right);
        }
    }

    public CommonDialog setCommonListener(CommonListener commonListener) {
        this.commonListener = commonListener;
        return this;
    }

    public CommonDialog setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setLeft(String left) {
        this.left = left;
        return this;
    }

    public CommonDialog setRight(String right) {
        this.right = right;
        return this;
    }

    public interface CommonListener {
        void ok();
    }

    public interface CloseListener {
        void close();
    }
}
