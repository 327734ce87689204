/*
 * Prompts for a group name and passes a non-empty name to CreateGroupListener. The listener is
 * read when OK is tapped, so it can be set with the chaining setter after construction.
 */
package com.zaldeto.weichat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zaldeto.weichat.R;
import com.norvezo.library.utils.ToastUtil;

public class CreateGroupNameDialog extends Dialog {
    /**
     * Package-private and null by default. A null listener still lets OK close the dialog.
     */
    CreateGroupListener createGroupListener;

    public CreateGroupNameDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_create_group_name);
        final EditText etShow = findViewById(R.id.et_show);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows a toast and keeps the dialog open. Otherwise the name is
                // delivered and the dialog is dismissed, with or without a listener. Example: ""
                // keeps it open, while "Team" closes it after show("Team").
                if (TextUtils.isEmpty(etShow.getText().toString())) {
                    ToastUtil.getInstance().showToast("请输入群组名称");
                } else {
                    if (createGroupListener != null) {
                        createGroupListener.show(etShow.getText().toString());
                    }
                    dismiss();
                }
            }
        });
    }

    public CreateGroupNameDialog setCreateGroupListener(CreateGroupListener createGroupListener) {
        this.createGroupListener = createGroupListener;
        return this;
    }

    public interface CreateGroupListener {
        void show(String groupName);
    }
}
