/*
 * Shows the user's prizes in three tabs (pending, used and expired) and fetches them a page at a
 * time. The tag field records the active tab and decides which praiseStatus value, 0, 1 or 2, each
 * request sends, while the inherited pageNum tracks the page. A tab click resets the page to 1 and
 * fetches that tab's first page; reaching the end of the list raises pageNum and fetches the next
 * page of the same tab. Responses go through RxPageTransformer with the adapter and page number,
 * so this class never fills the adapter itself.
 */
package com.lanravik.emchat.ui.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.adapter.me.PrizeListAdapter;
import com.lanravik.emchat.api.simple.RxPageTransformer;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.me.InteresChooseBean;
import com.lanravik.emchat.bean.me.MyPraiseBean;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.mayn.emchat.R;

import java.util.HashMap;
import java.util.List;

public class PrizeListActivity extends BaseActivity {

    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.rl_to_used)
    RelativeLayout mRlToUsed;
    @BindView(R.id.view_to_used)
    View mViewToUsed;
    @BindView(R.id.rl_has_used)
    RelativeLayout mRlHasUsed;
    @BindView(R.id.view_has_used)
    View mViewHasUsed;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.rl_overdue)
    RelativeLayout mRlOverdue;
    @BindView(R.id.view_overdue)
    View mViewOverdue;
    /**
     * Starts on the pending tab; the only values ever assigned are "unUse", "used" and "overDue".
     */
    private String tag = "unUse";
    private PrizeListAdapter mPrizeListAdapter;
    private List<InteresChooseBean> mlist;

    @Override
    public int initLayoutId() {
        return R.layout.activity_price_list;
    }

    @Override
    public void initView() {
        super.initView();
        // 状态栏高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(layoutParams);
        mVTitleBar.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitleName.setText("我的奖品");
        visible(mIvBack);
        // Either of these two tag extras switches the starting tab to used and moves the indicator
        // to it.
        if ("1553571479017".equals(getIntent().getStringExtra("tag")) ||
                "1553571479018".equals(getIntent().getStringExtra("tag"))) {
            tag = "used";
            visible(mViewHasUsed);
            gone(mViewToUsed);
            gone(mViewOverdue);
        }
        // Must run before the load-more listener is set, because it creates mPrizeListAdapter; in
        // the other order the next line throws a NullPointerException.
        getRv();
        mPrizeListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request: on the used tab after page 1, this sends
                // pageNum 2 with praiseStatus 1.
                pageNum++;
                if ("unUse".equals(tag)) {
                    myPraise(String.valueOf(0));
                } else if ("used".equals(tag)) {
                    myPraise(String.valueOf(1));
                } else {
                    myPraise(String.valueOf(2));
                }

            }
        }, mRv);
    }

    private void getRv() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mPrizeListAdapter = new PrizeListAdapter(mActivity);
        mRv.setAdapter(mPrizeListAdapter);
        mPrizeListAdapter.setEmptyView(R.layout.empty_price, mRv);
        mPrizeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.bt_state) {
                    // The adapter's rows are already MyPraiseBean objects, so the row itself is
                    // passed to the detail screen.
                    MyPraiseBean bean = mPrizeListAdapter.getData().get(position);
                    PrizeDetailsActivity.start(mActivity, bean);
                }
            }
        });
    }

    @Override
    public void initRequest() {
        // Covers the two tags possible at start-up; "overDue" is set only by a tab click.
        if ("unUse".equals(tag)) {
            myPraise(String.valueOf(0));
        } else if ("used".equals(tag)) {
            myPraise(String.valueOf(1));
        }
    }

    private void myPraise(String praiseStatus) {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("praiseStatus", praiseStatus);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("userId", SPUtils.getInstance().getString("userId"));
        // The secret is computed last, from a map that already holds status, page, size and
        // userId; a parameter put after this line is not in what getSecret receives.
        map.put("secret", NetWorkUtils.getSecret(map));
        mApiService.myPraise(map)
                .compose(new RxPageTransformer<>(mPrizeListAdapter, pageNum))
                .subscribe(new SimpleObserver(mActivity));
    }


    @OnClick({R.id.iv_back, R.id.rl_to_used, R.id.rl_has_used, R.id.rl_overdue})
    public void onViewCilcked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_to_used:
                tag = "unUse";
                visible(mViewToUsed);
                gone(mViewHasUsed);
                gone(mViewOverdue);
                // Resetting to 1 makes the tab switch fetch its first page rather than continue
                // from the previous tab's page.
                pageNum = 1;
                myPraise(String.valueOf(0));
                break;
            case R.id.rl_has_used:
                tag = "used";
                visible(mViewHasUsed);
                gone(mViewToUsed);
                gone(mViewOverdue);
                pageNum = 1;
                myPraise(String.valueOf(1));
                break;
            case R.id.rl_overdue:
                tag = "overDue";
                visible(mViewOverdue);
                gone(mViewToUsed);
                gone(mViewHasUsed);
                pageNum = 1;
                myPraise(String.valueOf(2));
                break;
        }
    }
}
