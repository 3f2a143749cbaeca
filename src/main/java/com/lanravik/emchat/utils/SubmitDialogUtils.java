/*
 * Shows submit-result dialog fragments on an activity. The success dialog schedules its own
 * dismissal on the main thread after SUCCESS_SHOW_MS and can then finish the activity; the failure
 * dialog stays until dismissed elsewhere.
 */
package com.lanravik.emchat.utils;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanravik.emchat.widget.dialog.SubmitFailFragment;
import com.lanravik.emchat.widget.dialog.SubmitSuccessFragment;

/**
 * 提交成功 / 失败 dialogs. The success dialog closes itself after a moment, and then may finish
 * the activity.
 */
public class SubmitDialogUtils {

    /**
     * How long the success dialog stays before the delayed task closes it.
     */
    private static final long SUCCESS_SHOW_MS = 1500;

    public static void submitSuccessDialog(Activity activity) {
        submitSuccessDialog(activity, null, false);
    }

    public static void submitSuccessDialog(final Activity activity, String msg, final boolean finishActivity) {
        // A missing or finishing activity shows nothing and schedules nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Bundle args = new Bundle();
        // A null msg is stored as is; the fragment decides what to show then.
        args.putString(SubmitSuccessFragment.PARAM_SUCCESS_MSG, msg);
        final SubmitSuccessFragment fragment = new SubmitSuccessFragment();
        fragment.setArguments(args);
        show(activity, fragment, "SubmitSuccessFragment");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may already be gone when the delay ends, so dismissal runs only if
                // it is still added.
                if (fragment.isAdded()) {
                    fragment.dismissAllowingStateLoss();
                }
                // The activity is finished only when the caller asked for it and it is not already
                // finishing.
                if (finishActivity && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }, SUCCESS_SHOW_MS);
    }

    public static void submitFailDialog(Activity activity) {
        submitFailDialog(activity, null);
    }

    public static void submitFailDialog(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(SubmitFailFragment.PARAM_FAIL_MSG, msg);
        SubmitFailFragment fragment = new SubmitFailFragment();
        fragment.setArguments(args);
        show(activity, fragment, "SubmitFailFragment");
    }

    private static void show(Activity activity, DialogFragment fragment, String tag) {
        // Allowing state loss lets the dialog be added even after the activity's state was saved,
        // where a plain commit would throw.
        activity.getFragmentManager().beginTransaction().add(fragment, tag).commitAllowingStateLoss();
    }
}
