/*
 * Builds a screen with a scrolling text banner of praise records, an image banner of adverts, a
 * horizontal row of the user's joined group rooms, and a two-page pager of TalkListFragment room
 * lists. One SmartRefreshLayout serves both pages: a pull reloads the joined rooms when logged in,
 * the adverts and the shown page, and load-more goes to the shown page. refreshCompleted,
 * loadMoreComplete, notifyLoadMore and viewInitSuccess apply a page's results to the shared layout
 * and pager. The tab labels and the pager stay in step through onViewCilcked and the page
 * listener, and advert clicks read the list stored by the last advert load.
 */
package com.lanravik.emchat.fragment.quanzi;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lanravik.emchat.ChatActivity;
import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.adapter.quanzi.QuanziMyRoomAdapter;
import com.lanravik.emchat.api.simple.RxListTransformer;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseRxFragment;
import com.lanravik.emchat.base.WebViewActivity;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.PagesBean;
import com.lanravik.emchat.bean.RecommendBannerBean;
import com.lanravik.emchat.bean.message.MyVhatRoomBean;
import com.lanravik.emchat.bean.praiseRecord;
import com.lanravik.emchat.bean.quanzi.AdvertInfoVo1;
import com.lanravik.emchat.ui.message.MyChatRoomActivity;
import com.lanravik.emchat.ui.message.RoomClassifyActivity;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.emchat.utils.launcher.ActivityUtils;
import com.lanravik.emchat.views.GlideImageLoader;
import com.lanravik.emchat.widget.TextBannerView;
import com.lanravik.emchat.widget.ViewPagerForScrollView;
import com.lanravik.mayn.emchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广场-推荐、附近 聊天室列表
 */
public class TalkFragment extends BaseRxFragment implements TalkListFragment.OnListFragmentListener, OnRefreshLoadMoreListener {
    @BindView(R.id.text_banner_view)
    TextBannerView textBannerView;
    @BindView(R.id.rv_my_room)
    RecyclerView mRvMyRoom;
    @BindView(R.id.tv_recommend)
    TextView mTvRecommend;
    @BindView(R.id.tv_near)
    TextView mTvNear;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.view_pager)
    ViewPagerForScrollView viewPager;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rec_banner)
    Banner mRecBanner;
    @BindView(R.id.tv_myroom_more)
    TextView mTvMyroomMore;
    @BindView(R.id.cl_my_room)
    ConstraintLayout mClMyRoom;
    Integer[] images = {R.mipmap.ic_banner_one};
    private List<String> mImgs;
    private QuanziMyRoomAdapter quanziMyRoomAdapter;
    /**
     * This is the adapter's backing list. It is cleared and refilled in place, so the adapter
     * keeps the same instance.
     */
    private List<MyVhatRoomBean> mMyRoomData = new ArrayList<>();
    /**
     * Each advert load replaces this list, and banner clicks read it by position. It stays null
     * until the first load returns.
     */
    private ArrayList<AdvertInfoVo1> mAdvertisingPositionBeans;//广告
    /**
     * Holds the two pages in tab order, with index 0 for the recommend tab and index 1 for the
     * near tab. Every pager callback indexes it with the current item.
     */
    private List<TalkListFragment> fragmentList = new ArrayList<>();
    @Override
    public int initViews() {
        return R.layout.fragment_talk;
    }

    @Override
    public void initData() {
        super.initData();


        praiseRecordList4Page();

        getAdvertRecord(mRecBanner);
        mRecBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes the advert list directly. This works because the banner
                // images were built from that list in the same order.
                String skipParam = mAdvertisingPositionBeans.get(position).getSkipParam();
                if (!TextUtils.isEmpty(skipParam)) {
                    Gson gson = new Gson();
                    // skipParam holds JSON whose type field picks the action. Types other than 1
                    // and 2 fall to default and do nothing.
                    RecommendBannerBean bean = gson.fromJson(skipParam, RecommendBannerBean.class);
                    switch (bean.getType()) {
                        //加入群聊
                        case 1:
                            addDeleUserGroup(String.valueOf(bean.getId()), bean.getChatGroupId());
                            break;
                        //外链动态
                        case 2:
                            // A separator is appended so the web page can take more query
                            // parameters: page becomes page?, and page?a=1 becomes page?a=1&.
                            String url = "";
                            if (bean.getUrl().contains("?")) {
                                url = bean.getUrl() + "&";
                            } else {
                                url = bean.getUrl() + "?";
                            }
                            ActivityUtils.from(getActivity())
                                    .to(WebViewActivity.class)
                                    .defaultAnimate()
                                    .extra("mUrl", url)
                                    .go();
                            break;
                        default:
                            break;
                    }
                }
            }

        });
        //轮播图结束
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvMyRoom.setLayoutManager(manager);
        quanziMyRoomAdapter = new QuanziMyRoomAdapter(mMyRoomData);
        mRvMyRoom.setAdapter(quanziMyRoomAdapter);

        // Both pages are given this fragment as their listener, so they can report back to it.
        fragmentList.add(TalkListFragment.getInstance(0, 1,this));
        fragmentList.add(TalkListFragment.getInstance(1, 2,this));
        // The adapter reads fragmentList, so both pages must be added before it is set.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The shared footer follows the page now shown, so a page without more data cannot
                // start a load-more while it is visible.
                refreshLayout.setEnableLoadMore(fragmentList.get(position).isCanLoadMore());
                // A click on the matching tab label restyles the tabs. Its setCurrentItem call
                // targets the page that is already shown.
                if (position == 0) {
                    mTvRecommend.performClick();
                } else if (position == 1) {
                    mTvNear.performClick();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setCurrentItem(0);



        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        ClassicsFooter footer = new ClassicsFooter(mActivity);
        // A finish duration of zero lets the footer close as soon as loading ends.
        footer.setFinishDuration(0);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Closes the shared header and passes on whether the refresh succeeded.
     */
    public void refreshCompleted(boolean success){
        refreshLayout.finishRefresh(success);
    }

    public void loadMoreComplete(boolean success){
        refreshLayout.finishLoadMore(success);
    }

    /**
     * Either page may report its load-more state, but only the shown page changes the shared
     * footer. The hidden page's flag is read again in onPageSelected when it is shown.
     */
    public void notifyLoadMore(int position, boolean enabled){
        if(position==viewPager.getCurrentItem()){
            refreshLayout.setEnableLoadMore(enabled);
        }
    }


    /**
     * Hands a page's list to the pager along with that page's position.
     */
    public void viewInitSuccess(RecyclerView recyclerView, int position){
        viewPager.setObjectForPosition(recyclerView,position);
    }
   @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more is sent only to the page now shown.
        fragmentList.get(viewPager.getCurrentItem()).loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Joined rooms reload only for a logged-in user. Adverts and the shown page always reload,
        // and the hidden page keeps its data.
        if (LoginSharedPreferences.getInstance().getLoginStatus()) {
            getJointedReqList();
        }
        getAdvertRecord(mRecBanner);
        fragmentList.get(viewPager.getCurrentItem()).refreshList();
    }


    /**
     * getItem returns the instances held in fragmentList, so this fragment keeps direct references
     * to the pages it calls into.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the joined-room row follows the current login state.
        // Logged-out users never see it.
        if (LoginSharedPreferences.getInstance().getLoginStatus()) {
            getJointedReqList();
        }else {
            mClMyRoom.setVisibility(View.GONE);
        }
    }

    public void getJointedReqList() {
        // Fetches the groups the user has joined and fills the horizontal row. The section is
        // shown only when the reply has code 1 and at least one room.
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("userId", AppGetSp.getUserId());
        mApiService.userGroupList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<ArrayList<MyVhatRoomBean>>>(mActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<ArrayList<MyVhatRoomBean>> bean) {
                        if (bean.getCode() == 1) {
                            ArrayList<MyVhatRoomBean> data = bean.getData();
                            // Old rooms are dropped before new ones are added, so repeated calls
                            // never duplicate entries.
                            mMyRoomData.clear();
                            if (data != null && !data.isEmpty()) {
                                mClMyRoom.setVisibility(View.VISIBLE);
                                mMyRoomData.addAll(data);
                                quanziMyRoomAdapter.notifyDataSetChanged();
                            } else {
                                mClMyRoom.setVisibility(View.GONE);
                            }

                        } else {
                            // With any other code the message is toasted, and the current rows and
                            // visibility stay as they were.
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }
                });

        // Each call sets the listener again, replacing the previous one. A tap opens ChatActivity
        // with chatType 3 and the room's chat group id as userId.
        quanziMyRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyVhatRoomBean bean = quanziMyRoomAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chatType", 3);
                intent.putExtra("userId", bean.getChatGroupId() + "");
                startActivity(intent);
            }
        });
    }

    @OnClick({
            R.id.tv_recommend,
            R.id.tv_near,
            R.id.tv_more,
            R.id.tv_myroom_more
    })
    public void onViewCilcked(View view) {
        // Each tab label sets 20 as its own font size and 16 for the other label, then moves the
        // pager.
        switch (view.getId()) {
            case R.id.tv_myroom_more:
                ActivityUtils.from(getActivity())
                        .to(MyChatRoomActivity.class)
                        .defaultAnimate()
                        .go();
                break;
            case R.id.tv_recommend:
                mTvNear.setTextSize(16);
                mTvRecommend.setTextSize(20);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_near:
                mTvNear.setTextSize(20);
                mTvRecommend.setTextSize(16);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_more:
                // The room-type screen opens with the shown page's type, passed as a string.
                ActivityUtils.from(getActivity())
                        .to(RoomClassifyActivity.class)
                        .extra("isRecommend", String.valueOf(fragmentList.get(viewPager.getCurrentItem()).getType()))
                        .defaultAnimate()
                        .go();
                break;

        }
    }

    protected void praiseRecordList4Page() {
        // Loads one page of praise records into the text banner, one line per record, joining the
        // nickname and praise name around a fixed word.
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        // The secret is put last, so getSecret is given the map after the paging entries are in
        // it.
        map.put("secret", NetWorkUtils.getSecret(map));
        mApiService.praiseRecordList4Page(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<PagesBean<praiseRecord>>>(mActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<PagesBean<praiseRecord>> bean) {
                        // A null body, a null page or an empty record list shows nothing new. Only
                        // the empty list also hides the banner.
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == 1) {
                            if (bean.getData() == null) {
                                return;
                            }
                            List<praiseRecord> data = bean.getData().getData();
                            if (data != null && !data.isEmpty()) {
                                List<TextBannerView.Data> list = new ArrayList<>();
                                for (praiseRecord record : data) {
                                    TextBannerView.Data data1 = new TextBannerView.Data();
                                    data1.avatarUrl = record.getIcon();
                                    data1.message = record.getNickName() + "获得" + record.getPraiseName();
                                    list.add(data1);
                                }
                                textBannerView.setVisibility(View.VISIBLE);
                                textBannerView.setData(list);
                            } else {
                                textBannerView.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.textToast(getActivity(), bean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * autoRefresh plays the header and then calls onRefresh, so callers get the same reload as a
     * pull.
     */
    public void refresh(){
        refreshLayout.autoRefresh();
    }

    /**
     * 广告版位
     *
     * @param mRecBanner
     */
    private void getAdvertRecord(Banner mRecBanner) {
        // Requests the adverts for a fixed place code and rebuilds the image banner. The parameter
        // shadows the field of the same name, and both callers pass that field.
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("placeCode", "BS01");
        map.put("secret", NetWorkUtils.getSecret(map));
        mApiService.findAdvertByPlaceCode(map)
                .compose(new RxListTransformer<AdvertInfoVo1>())
                .subscribe(new SimpleObserver<ArrayList<AdvertInfoVo1>>(mActivity) {
                    @Override
                    public void onNext(ArrayList<AdvertInfoVo1> list) {
                        super.onNext(list);
                        // Images are rebuilt in the same order as mAdvertisingPositionBeans, which
                        // keeps click positions aligned with the advert shown; with no adverts the
                        // banner drops its slides too.
                        mImgs = new ArrayList<>();
                        mAdvertisingPositionBeans = list;
                        if (mAdvertisingPositionBeans == null || mAdvertisingPositionBeans.size() == 0) {
                            mRecBanner.update(mImgs);
                            return;
                        }
                        for (AdvertInfoVo1 bean : mAdvertisingPositionBeans) {
                            mImgs.add(bean.getPicUrl());
                        }
                        mRecBanner.setImageLoader(new GlideImageLoader());
                        mRecBanner.setImages(mImgs);
                        mRecBanner.setDelayTime(3000);
                        mRecBanner.setIndicatorGravity(BannerConfig.RIGHT);
                        mRecBanner.start();
                    }
                });
    }

    /**
     * 加入群聊
     * @param addGroupId
     * @param chatAddGroupId
     */
    private void addDeleUserGroup(String addGroupId, String chatAddGroupId) {
        // Asks the server to add the user to the advert's group. With code 1 the reply opens that
        // group's chat using the advert's chat group id.
        HashMap<String, String> map = NetWorkUtils.getMap();
        // The same user id is sent under both the id and userID keys.
        map.put("id", AppGetSp.getUserId());
        map.put("userID", AppGetSp.getUserId());
        map.put("addGroupId", addGroupId);
        map.put("chatAddGroupId", chatAddGroupId);
        map.put("operationType", "1");
        mApiService.addDeleUserGroup(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // The reply may arrive after the fragment has left its activity. Returning
                        // here keeps startActivity, which would throw when detached, and the toast
                        // from running.
                        if (!isAdded()) {
                            return;
                        }
                        if (bean.getCode() == 1) {
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("chatType", 3);
                            intent.putExtra("userId", chatAddGroupId);
                            startActivity(intent);
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors follow the same rule: the base handler runs only while the
                        // fragment is still attached.
                        if (!isAdded()) {
                            return;
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
