/*
 * Lets the user search groups by name. It first shows recent search terms in a four-column grid,
 * then swaps to a list of matching groups once a term is searched. initData sizes the status-bar
 * spacer, hooks the keyboard's search action and builds both adapters through initAdapter.
 * initRequest loads the recent terms and initSearch loads the matches; both feed their results
 * into those adapters through RxListTransformer, so the adapters must exist first. Tapping a match
 * joins that group through addDeleUserGroup, opens its chat and closes this screen.
 */
package com.lanravik.emchat.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.ChatActivity;
import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.adapter.SearchListAdapter;
import com.lanravik.emchat.adapter.message.LatelySearchAdapter;
import com.lanravik.emchat.adapter.message.PopularSearchAdapter;
import com.lanravik.emchat.adapter.message.PublicSearchAdapter;
import com.lanravik.emchat.api.simple.RxListTransformer;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.SearchHistoryListBean;
import com.lanravik.emchat.bean.me.InteresChooseBean;
import com.lanravik.emchat.bean.message.LatelySearchBean;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.DensityUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.widget.GridSpacingItemDecoration;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublicSearchActivity extends BaseActivity {

    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.rv_lately)
    RecyclerView mRvLately;
    @BindView(R.id.ll_search_list)
    LinearLayout mLlSearchList;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.ll_lately_popular)
    LinearLayout mLlLatelyPopular;
    private LatelySearchAdapter mLatelySearchAdapter;
    private PopularSearchAdapter mPopularSearchAdapter;
    private PublicSearchAdapter publicSearchAdapter;
    private boolean isInit = true;
    private boolean isInput = true;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    private List<InteresChooseBean> mlist;
    private SearchListAdapter mAdapter;

    @Override
    public int initLayoutId() {
        return R.layout.activity_public_search;
    }

    @Override
    public void initData() {
        // 设置占位的高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        // Sizes the spacer to the status bar height so the content below starts under the status
        // bar.
        layoutParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(layoutParams);

        //软键盘搜索监听事件
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断按键是不是输入法上定义的搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query only shows a toast and returns false, so the action is not
                    // consumed and no request is sent.
                    if (!TextUtils.isEmpty(mEtSearch.getText().toString())) {
                        initSearch(mEtSearch.getText().toString());
                        // After starting the search, hides the keyboard using the decor view's
                        // window token.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        View view = getWindow().peekDecorView();
                        if (v != null) {
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        return true;
                    } else {
                        toast("请输入搜素关键字");
                        return false;
                    }

                }
                return false;
            }
        });

        initAdapter();
    }

    @Override
    public void initRequest() {
        // Builds the base parameters, then adds the user id and type. The secret is computed last,
        // from the map as it stands then, so it covers every key put before it.
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("userId", SPUtils.getInstance().getString("userId"));
        map.put("type", String.valueOf(1));
        map.put("secret", NetWorkUtils.getSecret(map));
        // The results go through RxListTransformer into the recent-terms grid adapter; this call
        // adds no handling of its own.
        mApiService.listByCondition(map)
                .compose(new RxListTransformer<>(mLatelySearchAdapter))
                .subscribe(new SimpleObserver(mActivity));
    }

    /**
     * Called both from the keyboard search action and from a tap on a recent term. It sends the
     * name as groupName, with the secret again computed after all other keys are in place.
     */
    private void initSearch(String name) {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("groupName", name);
        map.put("masterId", AppGetSp.getUserId());
        map.put("type", String.valueOf(1));
        map.put("search", String.valueOf(1));
        map.put("secret", NetWorkUtils.getSecret(map));
        // The matches are loaded into mAdapter, the list shown in mLlSearchList.
        mApiService.searchHistoryList(map)
                .compose(new RxListTransformer<>(mAdapter))
                .subscribe(new SimpleObserver<ArrayList<SearchHistoryListBean>>(mActivity) {
                    @Override
                    public void onNext(ArrayList<SearchHistoryListBean> searchHistoryListBeans) {
                        // SimpleObserver's own onNext runs before the panels are switched.
                        super.onNext(searchHistoryListBeans);
                        // In both branches the recent panel is hidden and the result list is
                        // shown. rl_search stays visible only when the result is null or empty;
                        // with one or more matches it is hidden.
                        if (searchHistoryListBeans == null || searchHistoryListBeans.size() == 0) {
                            gone(mLlLatelyPopular);
                            visible(mLlSearchList);
                            rl_search.setVisibility(View.VISIBLE);
                            return;
                        }
                        gone(mLlLatelyPopular);
                        visible(mLlSearchList);
                        rl_search.setVisibility(View.GONE);
                    }
                });
    }

    private void initAdapter() {
        // 最近搜索
        mRvLately.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRvLately.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dip2px(mActivity, 10), false));
        mLatelySearchAdapter = new LatelySearchAdapter();
        mRvLately.setAdapter(mLatelySearchAdapter);
        mLatelySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the term that gets searched
                // is the one shown in the tapped cell.
                LatelySearchBean data = mLatelySearchAdapter.getData().get(position);
                initSearch(data.getSearchContent());
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SearchListAdapter();
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchHistoryListBean bean = mAdapter.getData().get(position);
                // Joining requires a login. Without one, the login screen opens and no request is
                // sent.
                if (LoginSharedPreferences.getInstance().getLoginStatus()) {
                    addDeleUserGroup((bean.getId() + ""), (bean.getChatGroupId() + ""));
                } else {
                    LoginActivity.start(mActivity);
                }
            }
        });
    }

    /**
     * Sends the current user id under both id and userID, along with the group's id and chat group
     * id. operationType is "1".
     */
    private void addDeleUserGroup(String addGroupId, String chatAddGroupId) {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("id", AppGetSp.getUserId());
        map.put("userID", AppGetSp.getUserId());
        map.put("addGroupId", addGroupId);
        map.put("chatAddGroupId", chatAddGroupId);
        map.put("operationType", "1");
        // Runs the call on the io scheduler and delivers the result on the main thread, where
        // onNext starts the chat screen.
        mApiService.addDeleUserGroup(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // On code 1, opens ChatActivity with chatType 3 and the chat group id as
                        // "userId", then finishes this screen. Any other code leaves the user here
                        // with no message.
                        if (bean.getCode() == 1) {
                            Intent intent = new Intent(mActivity, ChatActivity.class);
                            intent.putExtra("chatType", 3);
                            intent.putExtra("userId", chatAddGroupId);
                            startActivity(intent);
                            finish();
                        }

                    }

                    // These empty overrides replace SimpleObserver's own completion and subscribe
                    // handling for this request; its errors still show SimpleObserver's message.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }


    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // The cancel text only closes this screen.
        finish();
    }

    /**
     * Launches the search screen from the given activity; it needs no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PublicSearchActivity.class);
        activity.startActivity(intent);
    }

}
