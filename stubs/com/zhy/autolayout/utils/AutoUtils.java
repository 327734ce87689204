// Stand-in for AutoLayout's AutoUtils (not served): no design size is configured, so views keep their sizes.
package com.zhy.autolayout.utils;

import android.view.View;

public final class AutoUtils {

    private AutoUtils() {
    }

    public static void auto(View view) {
    }
}
