/*
 * Builds one Intent step by step and starts it. Each instance suits a single launch, because its
 * Intent and animate flag are never reset. Call to before go; otherwise the Intent has no target
 * class.
 */
package com.lanravik.emchat.utils.launcher;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * Fluent launcher: ActivityUtils.from(activity).to(X.class).extra(k, v).defaultAnimate().go()
 */
public class ActivityUtils {

    private final Activity mActivity;
    private final Intent mIntent = new Intent();
    /**
     * Set by defaultAnimate; go then replaces the transition with the platform slide animations.
     */
    private boolean mAnimate;

    private ActivityUtils(Activity activity) {
        this.mActivity = activity;
    }

    public static ActivityUtils from(Activity activity) {
        return new ActivityUtils(activity);
    }

    public ActivityUtils to(Class<?> target) {
        mIntent.setClass(mActivity, target);
        return this;
    }

    public ActivityUtils extra(String key, String value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public ActivityUtils extra(String key, Serializable value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public ActivityUtils defaultAnimate() {
        mAnimate = true;
        return this;
    }

    public void go() {
        mActivity.startActivity(mIntent);
        if (mAnimate) {
            // Must run right after startActivity so that it applies to that transition.
            mActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
