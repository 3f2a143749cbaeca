/*
 * Keeps at most one static loading dialog: showing a new one first cancels the old, and cancelling
 * dismisses it and drops the reference.
 */
package com.lanravik.emchat.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One shared "loading" dialog.
 */
public class CProgressDialogUtils {

    private static ProgressDialog sDialog;

    public static void showProgressDialog(Activity activity) {
        // A finishing activity cannot host a dialog, so nothing is shown and any existing dialog
        // stays.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        cancelProgressDialog();
        sDialog = new ProgressDialog(activity);
        sDialog.setMessage("加载中...");
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void cancelProgressDialog() {
        if (sDialog == null) {
            return;
        }
        try {
            if (sDialog.isShowing()) {
                sDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // its activity is already gone
        }
        // The reference is cleared even when dismiss threw, so the next show starts clean.
        sDialog = null;
    }
}
