package com.lanravik.emchat.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Opens a multi-level picker over the whole window of the calling activity. The picker is kept
 * under its tag: the base class only hides it, so showing it again keeps the levels picked
 * before.
 */
public class MultiSelectFactory {

    /**
     * Province / city / district picker.
     */
    public static final int TYPE_AREA = 1002;

    public static void show(int type, String tag, MultiSelectRvBaseFragment.OnChooseMultiSelection listener, FragmentManager fragmentManager) {
        Fragment found = fragmentManager.findFragmentByTag(tag);
        if (found instanceof MultiSelectRvBaseFragment) {
            MultiSelectRvBaseFragment fragment = (MultiSelectRvBaseFragment) found;
            fragment.setListener(listener);
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            return;
        }
        MultiSelectRvBaseFragment fragment;
        if (type == TYPE_AREA) {
            fragment = new MultiSelectRvAreaFragment();
        } else {
            return;
        }
        fragment.mTag = tag;
        fragment.mFragmentManager = fragmentManager;
        fragment.setListener(listener);
        fragmentManager.beginTransaction().add(android.R.id.content, fragment, tag).commitAllowingStateLoss();
    }
}
