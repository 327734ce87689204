package com.norvezo.library.utils;

import android.app.Application;
import android.content.Context;

/**
 * Application context for code that has none at hand; kept by CommonUtils, not a second copy.
 */
public class AppUtils {

    public static void init(Application application) {
        if (CommonUtils.getInstance().getApplication() == null) {
            CommonUtils.getInstance().setApplication(application);
        }
    }

    public static Context getAppContext() {
        return CommonUtils.getInstance().getApplication();
    }
}
