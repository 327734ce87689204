package com.norvezo.library.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * String store in the application's default SharedPreferences; the persisted session JSON lives
 * under the key "Cache". Needs CommonUtils.setApplication to have run.
 */
public class PrefUtils {
    private static PrefUtils instance;

    private PrefUtils() {
    }

    public static synchronized PrefUtils getInstance() {
        if (instance == null) {
            instance = new PrefUtils();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(CommonUtils.getInstance().getApplication());
    }

    public void set(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * "" when nothing is stored under key.
     */
    public String get(String key) {
        return prefs().getString(key, "");
    }
}
