/*
 * Shows an update or feedback notice whose whole content view acts as a single button that
 * triggers the supplied listener.
 */
package com.zaldeto.weichat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zaldeto.weichat.R;

public class ShowUpdateFeedBackDialog extends Dialog {
    public interface OnUpdateFeedBackListener {
        void update();
    }

    /**
     * The listener is captured, not stored, so it cannot be changed later. If it is null, taps
     * neither call anything nor dismiss.
     */
    public ShowUpdateFeedBackDialog(Context context, final OnUpdateFeedBackListener onUpdateFeedBackListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_update_feed_back, null);
        setContentView(view);
        // Dismiss comes after update(), so the dialog is still showing while the listener runs.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onUpdateFeedBackListener != null ){
                    onUpdateFeedBackListener.update();
                    dismiss();
                }
            }
        });
    }


}
