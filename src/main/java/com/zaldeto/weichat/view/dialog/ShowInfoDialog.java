/*
 * Collects a line of text and, instead of using a callback, broadcasts it on the default EventBus
 * as a ShowInfoEvent tagged with the caller's flag. Subscribers tell requests apart by that flag.
 */
package com.zaldeto.weichat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.event.ShowInfoEvent;
import com.norvezo.library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ShowInfoDialog extends Dialog {
    EditText etShowInfo;
    /**
     * flag is final so the click handler can capture it. It is copied into every event this dialog
     * posts.
     */
    public ShowInfoDialog(Context context, final int flag) {
        super(context);
        setContentView(R.layout.dialog_show_info);
        etShowInfo = findViewById(R.id.et_show_info);
        // A transparent window background, so only the layout's own shape is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.v_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.v_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etShowInfo.getText().toString();
                // Empty input shows a toast and keeps the dialog open. Non-empty content is posted
                // and the dialog closes, so each successful tap posts exactly one event.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.getInstance().showToast("");
                } else {
                    EventBus.getDefault().post(new ShowInfoEvent(flag, content));
                    dismiss();
                }
            }
        });
    }

}
