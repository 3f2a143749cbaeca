/*
 * Runs MainActivity's location and APK download actions only once their runtime permissions are
 * held. Each action checks its permissions first and calls through directly when they are granted.
 * Otherwise it asks the system under its own request code, and onRequestPermissionsResult, which
 * MainActivity must forward to, routes the answer back by that code. The download path stashes a
 * pending request holding the URL in a static field, optionally showing a rationale first, so the
 * URL survives until the result arrives.
 */
package com.lanravik.emchat.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    private static final String[] PERMISSION_GETLOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

    private static final int REQUEST_GETLOCATION = 0;

    /**
     * This field is shared across calls, so a second download request made before the first result
     * arrives replaces the earlier URL.
     */
    private static GrantableRequest PENDING_STARTDOWNLOADAPK;

    private static final String[] PERMISSION_STARTDOWNLOADAPK = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private static final int REQUEST_STARTDOWNLOADAPK = 1;

    private MainActivityPermissionsDispatcher() {
    }

    /**
     * Location has no rationale or denial callbacks, so if the permission is refused nothing
     * further happens.
     */
    static void getLocationWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
            target.getLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
        }
    }

    static void startDownloadApkWithPermissionCheck(MainActivity target, String downloadUrl) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTDOWNLOADAPK)) {
            target.startDownloadApk(downloadUrl);
        } else {
            PENDING_STARTDOWNLOADAPK = new MainActivityStartDownloadApkPermissionRequest(target, downloadUrl);
            // This is true when the user denied before without choosing never ask again. In that
            // case MainActivity shows its explanation, and the request's proceed or cancel drives
            // the next step.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTDOWNLOADAPK)) {
                target.showRotaionalForPhone(PENDING_STARTDOWNLOADAPK);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STARTDOWNLOADAPK, REQUEST_STARTDOWNLOADAPK);
            }
        }
    }

    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getLocation();
                }
                break;
            case REQUEST_STARTDOWNLOADAPK:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_STARTDOWNLOADAPK != null) {
                        PENDING_STARTDOWNLOADAPK.grant();
                    }
                } else {
                    // After a denial, a rationale no longer being allowed indicates never ask
                    // again, which gets its own handler.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTDOWNLOADAPK)) {
                        target.showNeverAskForPhone();
                    } else {
                        target.showDeniedForPhone();
                    }
                }
                // The pending request is cleared on grant and on denial alike, so a later result
                // cannot reuse a stale URL.
                PENDING_STARTDOWNLOADAPK = null;
                break;
            default:
                break;
        }
    }

    private static final class MainActivityStartDownloadApkPermissionRequest implements GrantableRequest {
        /**
         * The reference is weak so a held request does not keep a finished MainActivity alive.
         * Each callback does nothing once the activity has been collected.
         */
        private final WeakReference<MainActivity> weakTarget;

        private final String apkUrl;

        private MainActivityStartDownloadApkPermissionRequest(MainActivity target, String apkUrl) {
            this.weakTarget = new WeakReference<MainActivity>(target);
            this.apkUrl = apkUrl;
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTDOWNLOADAPK, REQUEST_STARTDOWNLOADAPK);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForPhone();
        }

        @Override
        public void grant() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.startDownloadApk(apkUrl);
        }
    }
}
