package com.norvezo.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Screen navigation by explicit intent, with an optional Bundle of extras.
 */
public class UIHelper {

    public static void startActivity(Context context, Class<?> cls) {
        startActivityWithData(context, cls, null);
    }

    public static void startActivityWithData(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an activity cannot start one in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        startActivityForResultWithData(activity, cls, null, requestCode);
    }

    public static void startActivityForResultWithData(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The result goes to the fragment's onActivityResult.
     */
    public static void startActivityForResult(Activity activity, Fragment fragment, Class<?> cls, int requestCode) {
        startActivityForResultWithData(activity, fragment, cls, null, requestCode);
    }

    public static void startActivityForResultWithData(Activity activity, Fragment fragment, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts cls as the root of a fresh task, closing every other screen of the app.
     */
    public static void startActivityWithNewTask(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
