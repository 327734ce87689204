package com.zaldeto.weichat.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image button of the chat input bar; plain ImageView behaviour.
 */
public class ScanVisibleImageView extends AppCompatImageView {

    public ScanVisibleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
