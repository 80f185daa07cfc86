/*
 * Checks a runtime permission by comparing the context's own check result against
 * PERMISSION_GRANTED; any other result counts as not granted.
 */
package com.samsung.accessory.hearablemgr.common.permission;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's runtime permission checks.
 */
public class PermissionManager {

    public static boolean isPermissionGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
