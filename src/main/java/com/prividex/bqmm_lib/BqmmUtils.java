package com.prividex.bqmm_lib;

import android.app.Activity;
import android.content.Context;

import com.ixdetec.bqmmsdk.sdk.BQMM;

/**
 * App-side entry to the sticker SDK: hands it the application context at start-up, keeps the
 * logged-in user's id (message rows compare it with a message's fromId to put own messages on the
 * right) and opens the SDK's sticker store.
 */
public class BqmmUtils {
    // Credentials of the sticker service; the real ones are not part of the project.
    private static final String APP_ID = "YOUR_BQMM_APP_ID";
    private static final String APP_SECRET = "YOUR_BQMM_APP_SECRET";
    private static BqmmUtils instance;
    private final Context context;
    private long userId;

    private BqmmUtils(Context context) {
        this.context = context;
    }

    public static synchronized BqmmUtils getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new BqmmUtils(app != null ? app : context);
        }
        return instance;
    }

    public void init() {
        BQMM.getInstance().initConfig(context, APP_ID, APP_SECRET);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void startActivity(Activity activity) {
        BQMM.getInstance().startShop(activity);
    }
}
