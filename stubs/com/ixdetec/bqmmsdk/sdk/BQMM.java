// Stand-in for the renamed BQMM sticker SDK entry point (vendor SDK not available): holds the application context; there is no sticker store.
package com.ixdetec.bqmmsdk.sdk;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class BQMM {
    private static final BQMM INSTANCE = new BQMM();

    private Context applicationContext;

    public static BQMM getInstance() {
        return INSTANCE;
    }

    /** Must run (from the app's start-up) before getApplicationContext is used; the keys are not checked. */
    public void initConfig(Context context, String appId, String appSecret) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** The sticker store is the vendor's own screen and service, which this stand-in does not have: it says so. */
    public void startShop(Activity activity) {
        Toast.makeText(activity, "表情商店暂不可用", Toast.LENGTH_SHORT).show();
    }
}
