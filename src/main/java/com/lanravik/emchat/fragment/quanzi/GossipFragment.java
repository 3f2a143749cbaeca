/*
 * Shows a fixed two-column grid of four category tiles inside a pull-to-refresh layout. initViews
 * supplies the layout, and initData, after super.initData, builds the grid from the three arrays
 * and sets a red refresh indicator whose pull ends at once.
 */
package com.lanravik.emchat.fragment.quanzi;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lanravik.emchat.adapter.quanzi.QuanziCommonAdapter;
import com.lanravik.emchat.base.BaseRxFragment;
import com.lanravik.mayn.emchat.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class GossipFragment extends BaseRxFragment {
    @BindView(R.id.rv_common)
    RecyclerView mRecyclerViewCommon;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    private QuanziCommonAdapter quanziCommonAdapter;
    /**
     * The three arrays are read together by index, so they must keep the same length and order;
     * entry i of each becomes tile i.
     */
    private String[] types = {"购物", "美食", "美容院", "旅行"};
    private String[] peoples = {"180人", "154人", "154人", "154人"};
    private Integer[] Images = {R.mipmap.shopping, R.mipmap.food, R.mipmap.beauty, R.mipmap.travel};

    @Override
    public int initViews() {
        return R.layout.fragment_gossip;
    }

    @Override
    public void initData() {
        super.initData();
        getCommonRv();
        mSwipeLayout.setColorSchemeColors(Color.rgb(255, 0, 0));
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        // The tiles come from fixed arrays, so nothing is reloaded; clearing the flag at once just
        // closes the pull indicator.
        mSwipeLayout.setRefreshing(false);
    }

    private void getCommonRv() {
        quanziCommonAdapter = new QuanziCommonAdapter(mActivity, types, peoples, Images);
        mRecyclerViewCommon.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerViewCommon.setAdapter(quanziCommonAdapter);
    }
}
