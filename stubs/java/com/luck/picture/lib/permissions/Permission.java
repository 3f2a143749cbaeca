// Stand-in for PictureSelector's RxPermissions (com.luck.picture.lib.permissions): only what this app calls.
package com.luck.picture.lib.permissions;

public class Permission {
    public final boolean granted;
    /** Denied, but the system would still show its dialog (not "never ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
