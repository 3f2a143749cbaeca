/*
 * Registers each instance with ActivityCollector after the base onCreate and removes it again in
 * onDestroy, so finishAll reaches only screens still alive.
 */
package com.lanravik.emchat.base;

import android.os.Bundle;

/**
 * A BaseActivity that ActivityCollector.finishAll() closes.
 */
public abstract class ActivityFinish extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
