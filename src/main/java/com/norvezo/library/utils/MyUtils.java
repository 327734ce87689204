/*
 * Singleton of device queries plus one persisted value: connectivity comes from
 * ConnectivityManager, bar heights from the platform's own dimension resources looked up by name,
 * and the GUID from PrefUtils, where it is created once and stored.
 */
package com.norvezo.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device helpers: connectivity, system bar heights and the install's GUID.
 */
public class MyUtils {
    private static final String KEY_GUID = "GUID";
    private static MyUtils instance;

    private MyUtils() {
    }

    public static synchronized MyUtils getInstance() {
        if (instance == null) {
            instance = new MyUtils();
        }
        return instance;
    }

    public boolean isNetworkConnected(Context context) {
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission; a null result means no
        // active network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private int getSystemDimen(Context context, String name) {
        // getIdentifier returns 0 when the framework has no dimen of that name, so such a device
        // gets a height of 0.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * A random UUID made on first use and kept in PrefUtils, so the device keeps one id.
     */
    public synchronized String getGUID() {
        String guid = PrefUtils.getInstance().get(KEY_GUID);
        // The check and the write run under the method's lock, so two first calls cannot each
        // store a different UUID.
        if (TextUtils.isEmpty(guid)) {
            guid = UUID.randomUUID().toString();
            PrefUtils.getInstance().set(KEY_GUID, guid);
        }
        return guid;
    }
}
