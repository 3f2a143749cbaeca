package com.lanravik.emchat.adapter.quanzi;

import android.app.Activity;

/**
 * Room cards of one category in the "more" screen (two-column grid); the same card as the square
 * lists.
 */
public class QuanziMoreAdapter extends QuanziCommonAdapter {

    public QuanziMoreAdapter(Activity activity) {
        super(activity);
    }
}
