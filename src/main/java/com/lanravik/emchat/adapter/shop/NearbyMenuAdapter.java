/*
 * Gives the filter-menu library one drop-down per title. Each drop-down is built on request as a
 * white ListView of fixed options. A tap reports the menu position, the option text and the
 * option's index as a string to the done listener. The adapter keeps no selection of its own.
 */
package com.lanravik.emchat.adapter.shop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;

/**
 * The Shop tab's two drop-down menus: 0 智能排序 and 1 筛选, each a single-choice list. A choice
 * reports its index as urlValue ("0" is 不限).
 */
public class NearbyMenuAdapter implements MenuAdapter {

    /**
     * Row i holds the options of menu i. getView indexes this array by menu position, so mTitles
     * may have at most two entries.
     */
    private static final String[][] OPTIONS = {
            {"不限", "离我最近", "人气最高", "最新入驻"},
            {"不限", "个人商家", "企业商家"}
    };

    private final Context mContext;
    private final String[] mTitles;
    private final OnFilterDoneListener mOnFilterDoneListener;

    public NearbyMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        mContext = context;
        mTitles = titles;
        mOnFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return mTitles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return mTitles[position];
    }

    @Override
    public View getView(final int position, FrameLayout parentContainer) {
        // A position past the last row throws ArrayIndexOutOfBoundsException.
        final String[] options = OPTIONS[position];
        ListView listView = new ListView(mContext);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, options));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // With a null listener, taps do nothing.
                if (mOnFilterDoneListener != null) {
                    // For example, a tap on the third row of menu 1 reports position 1, text 企业商家
                    // and urlValue "2".
                    mOnFilterDoneListener.onFilterDone(position, options[index], String.valueOf(index));
                }
            }
        });
        return listView;
    }
}
