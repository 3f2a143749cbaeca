/*
 * Shows either the account balance or the points balance for the stored user, with a list of
 * entries below, and lets the user switch between the two tabs. The "type" extra picks the
 * starting tab: "0" opens the account tab and any other value opens the points tab. Tapping a tab
 * sets mType to "0" or "2", installs a new adapter built for that type, and requests the data
 * again. A response with code 1 fills in the total, the heading, the background image and the
 * adapter's rows.
 */
package com.lanravik.emchat.ui.account;

import android.app.Activity;
import android.content.Intent;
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
import com.lanravik.emchat.adapter.me.PointsAccountAdapter;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.me.IntegralAccountBean;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class IntegralAccountActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.v_integral)
    View mVIntegral;
    @BindView(R.id.rl_integral)
    RelativeLayout mRlIntegral;
    @BindView(R.id.v_account)
    View mVAccount;
    @BindView(R.id.rl_account)
    RelativeLayout mRlAccount;
    @BindView(R.id.rv_integral)
    RecyclerView mRvIntegral;
    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.tv_integral_account)
    TextView mTvIntegralAccount;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.iv_type_bg)
    ImageView mIvTypeBg;
    @BindView(R.id.tv_type)
    TextView mTvType;
    /**
     * Current tab type, first read from the extra and then overwritten by tab clicks; "0" means
     * account and anything else means points.
     */
    private String mType;
    /**
     * Replaced on every tab switch rather than refilled, so the adapter is always built with the
     * current type.
     */
    private PointsAccountAdapter mAccountAdapter;


    /**
     * type travels as the "type" extra that initData reads back and passes to the adapter and the
     * request.
     */
    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, IntegralAccountActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {

        // The cast only works while the title bar's parent is a LinearLayout. The spacer is sized
        // to the status bar height so the content below starts under it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        int statusBarHeight = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        layoutParams.height = statusBarHeight;
        mVTitleBar.setLayoutParams(layoutParams);
        mVTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mIvBack.setVisibility(View.VISIBLE);
        visible(mIvBack);
    }

    @Override
    public void initData() {
        mType = getIntent().getStringExtra("type");
        mRvIntegral.setLayoutManager(new LinearLayoutManager(mActivity));
        mAccountAdapter = new PointsAccountAdapter(mType);
        mRvIntegral.setAdapter(mAccountAdapter);
        // Only "0" shows the account indicator. A missing or other value, such as "2", falls
        // through to the points indicator.
        if ("0".equals(mType)) {
            visible(mVAccount);
            gone(mVIntegral);
        } else {
            visible(mVIntegral);
            gone(mVAccount);
        }
    }

    @Override
    public void initRequest() {
        // Reads mType, so initData must already have run or the request goes out with a null type.
        praiseSendByPoint(mType);//请求列表数据
    }

    /**
     * Builds the request map on the calling thread, sends it on the io scheduler and handles the
     * result on the main thread so the views can be touched.
     */
    private void praiseSendByPoint(String type) {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("userId", SPUtils.getInstance().getString("userId"));
        map.put("type", type);
        // The secret is added last, so getSecret receives a map that already holds userId and
        // type.
        map.put("secret", NetWorkUtils.getSecret(map));
        mApiService.praiseSendByPoint(map).subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new SimpleObserver<BaseBean<IntegralAccountBean>>(mActivity) {

                     @Override
                     public void onNext(BaseBean<IntegralAccountBean> integralAccountBeanBaseBean) {
                         // A response with any other code leaves the screen exactly as it was.
                         if (integralAccountBeanBaseBean.getCode() == 1) {
                             IntegralAccountBean data = integralAccountBeanBaseBean.getData();
                             mTvIntegralAccount.setText(data.getAccount() + "");
                             // Uses the argument rather than mType. For example, "0" gives the
                             // account heading and image, while "2" gives the points heading and
                             // image.
                             if (Integer.parseInt(type) == 0) {
                                 mTvType.setText("账户金额");
                                 mIvTypeBg.setBackgroundResource(R.mipmap.ic_account_bg);
                             } else {
                                 mTvType.setText("当前积分");
                                 mIvTypeBg.setBackgroundResource(R.mipmap.ic_integral_bg);
                             }

                             List<IntegralAccountBean.ListBean> list = data.getList();
                             // A null or empty list clears the old rows and refreshes the view, so
                             // the previous tab's entries never remain on screen.
                             if (list == null || list.size() == 0) {
                                 mAccountAdapter.getData().clear();
                                 mAccountAdapter.notifyDataSetChanged();
                             } else {
                                 mAccountAdapter.setNewData(list);
                             }

                         }
                     }
                 });
    }

    @OnClick({R.id.iv_back, R.id.rl_integral, R.id.rl_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_integral:
                visible(mVIntegral);
                gone(mVAccount);
                // "2" is the points type sent to the server. The adapter is rebuilt before the
                // request, so the list stays empty until the new rows arrive.
                mType = "2";
                mAccountAdapter = new PointsAccountAdapter(mType);
                mRvIntegral.setAdapter(mAccountAdapter);
                praiseSendByPoint(String.valueOf(2));
                break;
            case R.id.rl_account:
                visible(mVAccount);
                gone(mVIntegral);
                // Mirrors the points branch with type "0", which selects the account heading and
                // rows.
                mType = "0";
                mAccountAdapter = new PointsAccountAdapter(mType);
                mRvIntegral.setAdapter(mAccountAdapter);
                praiseSendByPoint(String.valueOf(0));
                break;
        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_integral_account;
    }
}
