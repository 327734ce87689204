package com.prividex.bqmm_lib;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import org.json.JSONArray;

/**
 * One chat screen's input controller: the send button hands the typed text to the listener
 * (onSendMixedMessage) and clears the field. The container is the sticker keyboard's place; the
 * stand-in sticker SDK has no keyboard, so nothing is put there and onSendFace is not raised.
 */
public class BqmmUtilsBean {
    private EditText input;
    private Button send;
    private IBSendMsgListener listener;

    public interface IBSendMsgListener {
        void onSendFace(JSONArray faceData, String faceString);

        void onSendMixedMessage(String mixedJson);
    }

    public void initBQmm(EditText input, RelativeLayout keyboardContainer, Button send, IBSendMsgListener listener) {
        this.input = input;
        this.send = send;
        this.listener = listener;
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BqmmUtilsBean.this.input == null || BqmmUtilsBean.this.listener == null) {
                    return;
                }
                String text = BqmmUtilsBean.this.input.getText().toString();
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                BqmmUtilsBean.this.listener.onSendMixedMessage(text);
                BqmmUtilsBean.this.input.setText("");
            }
        });
    }

    public void onDestory() {
        if (send != null) {
            send.setOnClickListener(null);
        }
        input = null;
        send = null;
        listener = null;
    }
}
