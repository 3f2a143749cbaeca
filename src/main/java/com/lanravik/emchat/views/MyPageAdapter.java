/*
 * Serves a fixed list of fragments and a matching array of titles to a ViewPager, with page i
 * backed by list entry i and title i.
 */
package com.lanravik.emchat.views;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanravik.emchat.base.BaseRxFragment;

import java.util.List;

public class MyPageAdapter extends FragmentPagerAdapter {

    private List<BaseRxFragment> mList;
    private String[] mTitles;


    public MyPageAdapter(FragmentManager fm, List<BaseRxFragment> list, String[] titles) {
        super(fm);
        mList = list;
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as the list, or a visible index past its end
        // throws.
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes the ViewPager rebuild all pages on
        // notifyDataSetChanged instead of keeping their old positions.
        return POSITION_NONE;
    }
}
