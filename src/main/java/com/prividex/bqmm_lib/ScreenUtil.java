package com.prividex.bqmm_lib;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    /**
     * dp to px at the system display density, rounded to nearest.
     */
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
