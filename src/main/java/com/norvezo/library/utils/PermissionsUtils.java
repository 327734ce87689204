/*
 * Process-wide singleton holding at most one pending callback between a permission request and its
 * result. Permissions already granted are filtered out before asking, and the activity has to pass
 * its onRequestPermissionsResult here, where the stored callback is taken, cleared and answered
 * once.
 */
package com.norvezo.library.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: chekPermissions answers at once when everything is granted, otherwise it
 * asks for the missing ones and answers when the activity forwards onRequestPermissionsResult.
 */
public class PermissionsUtils {
    private static final int REQUEST_CODE = 0x2710;
    private static PermissionsUtils instance;
    private IPermissionsResult permissionsResult;

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }

    private PermissionsUtils() {
    }

    public static synchronized PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    /**
     * A second call before the first result arrives replaces the stored callback, so only the
     * latest caller is answered.
     */
    public void chekPermissions(Activity activity, String[] permissions, IPermissionsResult result) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Cleared so a callback from an earlier, unanswered request is not called later.
            permissionsResult = null;
            result.passPermissons();
            return;
        }
        permissionsResult = result;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Only results of this class's own request are answered; a refusal of any one permission
     * counts as forbidden.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissionsResult == null) {
            return;
        }
        IPermissionsResult result = permissionsResult;
        // Cleared before calling out, so a callback that starts a new check is not wiped
        // afterwards.
        permissionsResult = null;
        // An empty grantResults array, which Android sends when the request is interrupted, counts
        // as refused.
        boolean granted = grantResults.length > 0;
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            result.passPermissons();
        } else {
            result.forbitPermissons();
        }
    }
}
