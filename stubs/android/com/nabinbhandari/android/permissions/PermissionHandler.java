// Stand-in for the nabinbhandari permissions library PermissionHandler: told when a permission is granted.
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {
    public abstract void onGranted();
}
