package com.prividex.bqmm_lib;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * ClickableSpan that LinkMovementClickMethod also tells about long presses.
 */
public abstract class LongClickableSpan extends ClickableSpan {

    public abstract void onLongClick(View view);
}
