package com.norvezo.library.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class Utils {

    /**
     * Makes the window translucent, so the activity below shows while this one slides away. API 30
     * has a public call; older releases reach the hidden one by reflection.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                activity.setTranslucent(true);
                return;
            }
            Class<?> translucentConversionListener = null;
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListener = clazz;
                }
            }
            if (Build.VERSION.SDK_INT >= 21) {
                Method getOptions = Activity.class.getDeclaredMethod("getActivityOptions");
                getOptions.setAccessible(true);
                Object options = getOptions.invoke(activity);
                Method convert = Activity.class.getDeclaredMethod("convertToTranslucent",
                        translucentConversionListener, Class.forName("android.app.ActivityOptions"));
                convert.setAccessible(true);
                convert.invoke(activity, null, options);
            } else {
                Method convert = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListener);
                convert.setAccessible(true);
                convert.invoke(activity, new Object[]{null});
            }
        } catch (Throwable t) {
            // Without the hidden call the slide still finishes the activity, over an opaque window.
        }
    }

    /**
     * The device's ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    public static String getUDID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
