// Stand-in for the nabinbhandari permissions library: runs the handler if granted, otherwise asks the activity.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public final class Permissions {
    private static final int REQUEST_CODE = 6739;

    private Permissions() {
    }

    /** The rationale is not shown; a denied permission is only requested from an Activity. */
    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
        } else if (context instanceof Activity) {
            // The answer reaches the activity, not the handler; the library calls onGranted after
            // a grant.
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, REQUEST_CODE);
        }
    }
}
