/*
 * Shows one page-by-page list of groups in a two-column staggered grid and lets a logged-in user
 * join a group by tapping it, which then opens a chat screen for that group. The fragment neither
 * scrolls nor pages on its own. At start-up it hands its RecyclerView to a listener, which is the
 * one passed in or, failing that, a parent TalkFragment. That listener is told after each request
 * whether it succeeded and whether more pages remain. pageNum, pageSize, mApiService and mActivity
 * are inherited. Every fetch goes through requestData, which needs the adapter that initData
 * creates.
 */
package com.lanravik.emchat.fragment.quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.ChatActivity;
import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.adapter.quanzi.QuanziCommonAdapter;
import com.lanravik.emchat.api.simple.RxPageTransformer;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseRxFragment;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.PagesBean;
import com.lanravik.emchat.bean.quanzi.RecommList;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.NetworkUtil;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.emchat.utils.Utils;
import com.lanravik.emchat.widget.StateLayout;
import com.lanravik.mayn.emchat.R;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class TalkListFragment extends BaseRxFragment implements StateLayout.OnViewRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    private QuanziCommonAdapter adapter;
    /**
     * Set false on errors, on an empty list and when offline with nothing shown; otherwise it is
     * derived from the item count after a successful fetch. The parent reads it through
     * isCanLoadMore.
     */
    private boolean canLoadMore;

    /**
     * The default 1 is replaced by the "type" argument in initData and is sent as isRecommend; the
     * request's own "type" entry is fixed at 1.
     */
    private int type = 1;
    /**
     * Created on the first join and reused for later ones.
     */
    private ZLoadingDialog dialog;

    /**
     * The listener is set on the instance rather than stored in the arguments. A fragment the
     * system recreates therefore starts without one until getOnListFragmentListener finds the
     * parent TalkFragment.
     */
    public static TalkListFragment getInstance(int position, int type, OnListFragmentListener listener) {
        TalkListFragment fragment = new TalkListFragment();
        fragment.setOnListFragmentListener(listener);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    private OnListFragmentListener onListFragmentListener;

    public void setOnListFragmentListener(OnListFragmentListener onListFragmentListener) {
        this.onListFragmentListener = onListFragmentListener;
    }

    private int position;

    public int getType() {
        return type;
    }



    @Override
    public void initData() {
        super.initData();
        // getArguments must be non-null here; getInstance always supplies it, but a bare
        // constructor does not.
        type = getArguments().getInt("type");
        position = getArguments().getInt("position");
        // The getter may fill the field from the parent, which is why the next line can use the
        // field directly.
        if (getOnListFragmentListener() != null) {
            onListFragmentListener.viewInitSuccess(recyclerView, position);
        }
        // Vertical scrolling is switched off here, and nested scrolling below, so the grid never
        // scrolls itself; scrolling is left to what contains it.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuanziCommonAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Joining needs a login; otherwise the tap opens the login screen and nothing is
                // sent. The item's ids become strings by concatenation with an empty string.
                if (LoginSharedPreferences.getInstance().getLoginStatus()) {
                    RecommList bean = (RecommList) adapter.getData().get(position);
                    addDeleUserGroup("" + bean.getId(), "" + bean.getChatGroupId());
                } else {
                    LoginActivity.start(getActivity());
                }
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        stateLayout.setRefreshListener(onViewRefreshListener);
        requestData();
    }

    private void requestData() {
        // Offline, no request is made. An empty list gets the no-network view and ends load-more,
        // while a non-empty list keeps its content and shows a toast. In both cases the listener
        // is still told the attempt failed.
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            if (adapter.getData().size() == 0) {
                stateLayout.showNoNetworkView();
                canLoadMore = false;
            } else {
                ToastUtils.textToast(mActivity, "网络不可用");
            }
            if (getOnListFragmentListener() != null) {
                // pageNum 1 means a refresh and anything higher means a load-more; the same test
                // picks the callback in all three outcomes.
                if (pageNum == 1) {
                    onListFragmentListener.refreshCompleted(false);
                } else {
                    onListFragmentListener.loadMoreComplete(false);
                }
                onListFragmentListener.notifyLoadMore(position, canLoadMore);
            }
            // A load-more that was not sent asks for the same page next time.
            if (pageNum > 1) {
                pageNum--;
            }
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // userId and token are sent only when logged in; an anonymous request carries neither.
        if (LoginSharedPreferences.getInstance().getLoginStatus()) {
            map.put("userId", AppGetSp.getUserId());
            map.put("token", AppGetSp.getToken());
        }
        map.put("terminalType", "app");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("clientType", "2");
        map.put("uniqueIdentifier", Utils.getIMEI());
        map.put("type", "1");
        map.put("isRecommend", String.valueOf(type));
        map.put("organName", "");
        map.put("idOrGroupName", "");
        map.put("lng", AppGetSp.longitude());
        map.put("lat", AppGetSp.latitude());
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        // The secret is put after every other entry and is computed from the map as filled at that
        // point.
        map.put("secret", NetWorkUtils.getSecret(map));
        // The adapter and the current pageNum go into RxPageTransformer, and the callbacks below
        // read the adapter's data as it stands after the request.
        mApiService.groupList4Page(map).compose(new RxPageTransformer<>(adapter, pageNum)).subscribe(new SimpleObserver<PagesBean<RecommList>>(mActivity) {
            @Override
            public void onComplete() {
                super.onComplete();
                // isAdded keeps the callback from touching views once the fragment has been
                // detached while the request was in flight.
                if (isAdded()) {
                    // For example, with a pageSize of 10, page 2 ending with 20 items keeps
                    // load-more on (20 >= 2 * 10), while 17 items ends it.
                    if (!adapter.getData().isEmpty()) {
                        stateLayout.showContentView();
                        // More pages may follow only while every page so far came back full; a
                        // short last page ends load-more, and the parent is told so.
                        canLoadMore = adapter.getData().size() >= pageNum * pageSize;
                    } else {
                        stateLayout.showEmptyView();
                        canLoadMore = false;
                    }
                    adapter.notifyDataSetChanged();
                    if (getOnListFragmentListener() != null) {
                        if (pageNum == 1) {
                            onListFragmentListener.refreshCompleted(true);
                        } else {
                            onListFragmentListener.loadMoreComplete(true);
                        }
                        onListFragmentListener.notifyLoadMore(position, canLoadMore);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any failure ends load-more and switches the state layout to its error view, even
                // when earlier pages were shown.
                if (isAdded()) {
                    canLoadMore = false;
                    stateLayout.showErrorView();
                    if (getOnListFragmentListener() != null) {
                        if (pageNum == 1) {
                            onListFragmentListener.refreshCompleted(false);
                        } else {
                            onListFragmentListener.loadMoreComplete(false);
                        }
                        onListFragmentListener.notifyLoadMore(position, false);
                    }
                }

            }
        });
    }

    /**
     * This listener, not the fragment's own refreshClick, is the one given to stateLayout in
     * initData. It re-requests the current pageNum without resetting it and without showing the
     * loading view.
     */
    private StateLayout.OnViewRefreshListener onViewRefreshListener = new StateLayout.OnViewRefreshListener() {
        @Override
        public void refreshClick() {
            TalkListFragment.this.requestData();
        }
        @Override
        public void loginClick() {

        }
    };

    /**
     * Shows a loading dialog and sends the join request. On code 1 it opens ChatActivity with
     * chatType 3 for the group's chat id; any other code shows the server's message as a toast.
     */
    private void addDeleUserGroup(String addGroupId, String chatAddGroupId) {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("id", AppGetSp.getUserId());
        //UserId
        map.put("userID", AppGetSp.getUserId());
        //群ID
        map.put("addGroupId", addGroupId);
        //环信群ID
        map.put("chatAddGroupId", chatAddGroupId);
        //1是加入
        map.put("operationType", "1");
        // The dialog is not cancelable, so only the dismiss calls in onNext and onError close it.
        if (dialog == null) {
            dialog = new ZLoadingDialog(mActivity);
            dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                    .setLoadingColor(ContextCompat.getColor(mActivity, R.color.retry_color))
                    .setHintText("")
                    .setCancelable(false)
                    .show();
        } else {
            dialog.show();
        }
        mApiService.addDeleUserGroup(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    // Left empty, as is onComplete below; the response is handled only in onNext
                    // and onError.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (isAdded()) {
                            dialog.dismiss();
                            if (baseBean.getCode() == 1) {
                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                intent.putExtra("chatType", 3);
                                // The chat is addressed by the chat group id passed in, under the
                                // "userId" extra.
                                intent.putExtra("userId", chatAddGroupId);
                                startActivity(intent);
                            } else {
                                ToastUtils.textToast(mActivity,baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the dialog is dismissed and the base handler shows
                        // the error.
                        if (isAdded()) {
                            dialog.dismiss();
                            super.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Public entry for the next page. pageNum is advanced before the fetch, so requestData reports
     * the result through loadMoreComplete.
     */
    public void loadMore() {
        pageNum++;
        requestData();
    }

    @Override
    public int initViews() {
        return R.layout.fragment_talk_list;
    }

    @Override
    public void loginClick() {
    }

    @Override
    public void refreshClick() {
        // Resetting to page 1 makes requestData report through refreshCompleted, and the loading
        // view shows until the result arrives.
        pageNum = 1;
        stateLayout.showLoadingView();
        requestData();
    }

    /**
     * Does the same reset as refreshClick but keeps the current view instead of switching to the
     * loading view.
     */
    public void refreshList() {
        pageNum = 1;
        requestData();
    }

    /**
     * TalkFragment implements this, since getOnListFragmentListener casts the parent to it.
     */
    public interface OnListFragmentListener {
        void viewInitSuccess(RecyclerView recyclerView, int position);

        void notifyLoadMore(int position, boolean canLoadMore);

        void refreshCompleted(boolean isSuccess);

        void loadMoreComplete(boolean isSuccess);
    }

    /**
     * Falls back lazily to a parent TalkFragment and caches it in the field. It returns null when
     * no listener was set and the parent is not a TalkFragment; every caller checks for that.
     */
    public OnListFragmentListener getOnListFragmentListener() {
        if (onListFragmentListener == null) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null && parentFragment instanceof TalkFragment) {
                onListFragmentListener = (TalkFragment) parentFragment;
            }
        }
        return onListFragmentListener;
    }
}
