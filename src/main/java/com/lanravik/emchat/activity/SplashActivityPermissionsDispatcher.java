/*
 * Gates SplashActivity.getPhoneState behind READ_PHONE_STATE. It runs the method at once if the
 * permission is granted, and otherwise shows the rationale or asks the system. It then maps the
 * system's answer back to the grant, denial or never-ask-again handler.
 */
package com.lanravik.emchat.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
    private static final String[] PERMISSION_GETPHONESTATE = new String[] {"android.permission.READ_PHONE_STATE"};

    /**
     * This code must match the case in onRequestPermissionsResult, where any other code falls to
     * default and is ignored.
     */
    private static final int REQUEST_GETPHONESTATE = 3;

    private SplashActivityPermissionsDispatcher() {
    }

    static void getPhoneStateWithPermissionCheck(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPHONESTATE)) {
            target.getPhoneState();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPHONESTATE)) {
                // A fresh request object carries the activity so the rationale dialog can resume
                // or cancel the flow.
                target.showRotaionalForPhoneState(new SplashActivityGetPhoneStatePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETPHONESTATE, REQUEST_GETPHONESTATE);
            }
        }
    }

    static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPHONESTATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getPhoneState();
                } else {
                    // A refusal with no rationale allowed is treated as never ask again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETPHONESTATE)) {
                        target.showNeverAskForPhoneState();
                    } else {
                        target.showDeniedForPhoneState();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class SplashActivityGetPhoneStatePermissionRequest implements PermissionRequest {
        /**
         * The reference is weak so a pending dialog callback does not keep a destroyed splash
         * alive. proceed and cancel do nothing once it is gone.
         */
        private final WeakReference<SplashActivity> weakTarget;

        private SplashActivityGetPhoneStatePermissionRequest(SplashActivity target) {
            this.weakTarget = new WeakReference<SplashActivity>(target);
        }

        @Override
        public void proceed() {
            SplashActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETPHONESTATE, REQUEST_GETPHONESTATE);
        }

        @Override
        public void cancel() {
            SplashActivity target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForPhoneState();
        }
    }
}
