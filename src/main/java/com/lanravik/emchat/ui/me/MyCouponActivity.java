/*
 * Shows the user's coupon list, fetched once when the screen starts, and opens a prize detail
 * screen for a tapped entry. initView sets up the title bar and the adapter, and initRequest
 * triggers the single network call. The response replaces the adapter's data on the main thread.
 * Tapping the bt_state child of a row copies that row's fields into a MyPraiseBean and hands it to
 * PrizeDetailsActivity.start, so the detail screen works from this copy rather than fetching
 * anything itself.
 */
package com.lanravik.emchat.ui.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.adapter.me.CouponListAdapter;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.ActivityFinish;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.me.IntegralAccountBean;
import com.lanravik.emchat.bean.me.MyPraiseBean;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MyCouponActivity extends ActivityFinish {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private CouponListAdapter mCouponAdapter;

    @Override
    public int initLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initView() {
        super.initView();
        // 状态栏高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(layoutParams);
        mVTitleBar.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));

        visible(ivBack);
        tvTitleName.setText("我的卡券");
        mCouponAdapter = new CouponListAdapter();
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(mCouponAdapter);
        // Registered before any data arrives, so the empty layout appears while the list has no
        // rows, including when the response fails or carries no entries.
        mCouponAdapter.setEmptyView(R.layout.empty_coupon, rv);
        mCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.bt_state) {
                    // position indexes the adapter's current data, which is the list last passed
                    // to setNewData.
                    IntegralAccountBean.ListBean listBean = mCouponAdapter.getData().get(position);
                    // The argument order here must match the constructor's parameter order,
                    // because a swap between parameters of the same type would still compile.
                    MyPraiseBean myPraiseBean = new MyPraiseBean(
                            listBean.getIntroduce(), listBean.getMoney(), listBean.getPraiseImg(),
                            listBean.getPraiseName(), listBean.getQrCode(), listBean.getValidityEnd(),
                            listBean.getValidityStart());
                    PrizeDetailsActivity.start(mActivity, myPraiseBean);
                }
            }
        });
    }

    @Override
    public void initRequest() {
        praiseSendByPoint();
    }

    private void praiseSendByPoint() {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("userId", SPUtils.getInstance().getString("userId"));
        map.put("type", "1");
        // The secret is computed from the map after userId and type are in it, so any parameter
        // added after this line is left out of what getSecret receives.
        map.put("secret", NetWorkUtils.getSecret(map));
        mApiService.praiseSendByPoint(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<IntegralAccountBean>>(mActivity) {
                    @Override
                    public void onNext(BaseBean<IntegralAccountBean> baseBean) {
                        int code = baseBean.getCode();
                        // Only code 1 updates the list; any other code leaves the earlier rows
                        // unchanged.
                        if (code == 1) {
                            List<IntegralAccountBean.ListBean> list = baseBean.getData().getList();
                            // A null or empty list clears the existing rows, so an earlier result
                            // is not left on screen.
                            if (list == null || list.size() == 0) {
                                mCouponAdapter.getData().clear();
                                mCouponAdapter.notifyDataSetChanged();
                            } else {
                                mCouponAdapter.setNewData(list);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
