/*
 * Shows a short completion notice with a message and an optional image, then closes itself when a
 * 1500 ms RxJava timer fires.
 */
package com.zaldeto.weichat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldeto.weichat.R;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class HandlerAccomplishDialog extends Dialog {
    public HandlerAccomplishDialog(Context context, String message, int res) {
        super(context);
        setContentView(R.layout.dialog_handler_accomplish);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(message);
        // A res of 0 leaves the image that the layout defines.
        if(res != 0 ){
            ImageView ivRes = findViewById(R.id.iv_res);
            ivRes.setImageResource(res);
        }
        // The timer starts in the constructor, not at show(). It dismisses only if the dialog is
        // showing when it fires, so a dialog shown 2000 ms after construction stays open.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if(HandlerAccomplishDialog.this.isShowing()){
                            HandlerAccomplishDialog.this.dismiss();
                        }
                    }
                });

    }
}
