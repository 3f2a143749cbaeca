/*
 * Hosts three child pages under one title bar and switches between them by hiding and showing, so
 * each page keeps its state once it has been created. The city shown at start comes from
 * SharedPreferences "cityName". When LocationActivity returns a new city, it is shown, its id is
 * fetched and stored as "cityId", and the chat-room page is told to refresh.
 */
package com.lanravik.emchat.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.lanravik.emchat.api.simple.SimpleNoDialogObserver;
import com.lanravik.emchat.base.BaseRxFragment;
import com.lanravik.emchat.bean.CityIdBean;
import com.lanravik.emchat.fragment.quanzi.GossipFragment;
import com.lanravik.emchat.fragment.quanzi.RadioFragment;
import com.lanravik.emchat.fragment.quanzi.TalkFragment;
import com.lanravik.emchat.ui.message.LocationActivity;
import com.lanravik.emchat.ui.message.PublicSearchActivity;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 圈子：聊天室、八卦、电台三个分页，城市选择和搜索。
 */
public class QuanziFragment extends BaseRxFragment {

    /**
     * Request code matched in onActivityResult to pick out the city picker's result.
     */
    private static final int REQUEST_LOCATION = 100;

    @BindView(R.id.tv_select_city)
    TextView mTvSelectCity;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.tv_chat)
    TextView tv_chat;
    @BindView(R.id.tv_gossip)
    TextView tv_gossip;
    @BindView(R.id.tv_radio)
    TextView tv_radio;

    /**
     * The pages are created once with this fragment; indexes 0, 1 and 2 match the chat, gossip and
     * radio tabs in showPage.
     */
    private final Fragment[] mPages = {new TalkFragment(), new GossipFragment(), new RadioFragment()};
    /**
     * -1 means no page is shown yet, so the first showPage call has nothing to hide.
     */
    private int mCurrent = -1;

    @Override
    public int initViews() {
        return R.layout.fragment_quanzi;
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(layoutParams);
        String city = SPUtils.getInstance().getString("cityName");
        mTvSelectCity.setText(TextUtils.isEmpty(city) ? "全国" : city);
        showPage(0);
    }

    private void showPage(int index) {
        // Re-selecting the current tab returns here without starting a transaction.
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mPages[mCurrent]);
        }
        // A page is added the first time it is chosen and only shown after that: going from chat
        // to radio the first time hides page 0 and adds page 2.
        if (mPages[index].isAdded()) {
            transaction.show(mPages[index]);
        } else {
            transaction.add(R.id.fl_quanzi_content, mPages[index]);
        }
        // Allows the commit even after the state is saved, where a plain commit would throw; the
        // switch may then be lost on restore.
        transaction.commitAllowingStateLoss();
        mCurrent = index;
        // Exactly one tab label is selected, matching the page shown.
        tv_chat.setSelected(index == 0);
        tv_gossip.setSelected(index == 1);
        tv_radio.setSelected(index == 2);
    }

    @OnClick({R.id.tv_select_city, R.id.iv_search, R.id.tv_chat, R.id.tv_gossip, R.id.tv_radio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_city:
                Intent intent = new Intent(mActivity, LocationActivity.class);
                // Hands the stored city to the picker under latelyCityName.
                intent.putExtra("latelyCityName", SPUtils.getInstance().getString("cityName"));
                startActivityForResult(intent, REQUEST_LOCATION);
                break;
            case R.id.iv_search:
                PublicSearchActivity.start(mActivity);
                break;
            case R.id.tv_chat:
                showPage(0);
                break;
            case R.id.tv_gossip:
                showPage(1);
                break;
            case R.id.tv_radio:
                showPage(2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries a cityName changes the city; backing out without one leaves
        // everything as it was.
        if (requestCode == REQUEST_LOCATION && data != null && data.getStringExtra("cityName") != null) {
            setLocation(data.getStringExtra("cityName"));
            refresh();
        }
    }

    /**
     * 显示城市，并查询它的城市 id
     */
    public void setLocation(String city) {
        // Returns when the view is not bound, so neither the label nor the id request is touched.
        if (mTvSelectCity == null) {
            return;
        }
        mTvSelectCity.setText(city);
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("cityName", city);
        // The secret is computed after cityName is put, so it covers the map as filled so far,
        // city included.
        map.put("secret", NetWorkUtils.getSecret(map));
        mApiService.getCityId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleNoDialogObserver<CityIdBean>(mActivity) {
                    @Override
                    public void onNext(CityIdBean bean) {
                        // On any other code the stored cityId is left unchanged.
                        if (bean.getCode() == 1) {
                            SPUtils.getInstance().put("cityId", bean.getData());
                        }
                    }
                });
    }

    public void refresh() {
        // Only the chat page is refreshed, and only once it has been added; before the first
        // showPage this does nothing.
        if (mPages[0].isAdded()) {
            ((TalkFragment) mPages[0]).refresh();
        }
    }
}
