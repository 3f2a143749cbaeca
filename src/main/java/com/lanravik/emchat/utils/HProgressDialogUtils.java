package com.lanravik.emchat.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One shared horizontal progress dialog (0..100), used for the APK download.
 */
public class HProgressDialogUtils {

    private static ProgressDialog sDialog;

    /**
     * @param showNumbers whether the "n/100" numbers are shown beside the percentage
     */
    public static void showHorizontalProgressDialog(Activity activity, String title, boolean showNumbers) {
        cancel();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        sDialog = new ProgressDialog(activity);
        sDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sDialog.setTitle(title);
        sDialog.setMax(100);
        sDialog.setCancelable(false);
        sDialog.setCanceledOnTouchOutside(false);
        if (!showNumbers) {
            sDialog.setProgressNumberFormat(null);
        }
        sDialog.show();
    }

    public static void setProgress(int progress) {
        if (sDialog != null) {
            sDialog.setProgress(progress);
        }
    }

    public static void cancel() {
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
        sDialog = null;
    }
}
