/*
 * Checks the current grant state only and never asks the user for a permission.
 */
package com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.helpers;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/** Whether the app may read the user's photos: READ_MEDIA_IMAGES from API 33, READ_EXTERNAL_STORAGE before. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static boolean isGranted(Activity activity) {
        // From API 33, READ_EXTERNAL_STORAGE no longer grants access to images, hence the switch.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
