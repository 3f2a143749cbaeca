/*
 * Shows a two-column grid of groups in one category, loads it page by page from the server, and
 * lets a logged-in user join a tapped group and go straight to its chat. initData reads the
 * fragment arguments, sets up the grid and adapter, and sends the first request. The adapter is
 * attached to the RecyclerView only once a request completes. Search messages posted on EventBus
 * reload the list with a keyword; they arrive only between registration in onCreate and
 * unregistration in onDestroy.
 */
package com.lanravik.emchat.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.ChatActivity;
import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.adapter.message.ClassifyAdapter;
import com.lanravik.emchat.adapter.quanzi.QuanziMoreAdapter;
import com.lanravik.emchat.api.simple.RxPageTransformer;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseRxFragment;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.PagesBean;
import com.lanravik.emchat.bean.me.InteresChooseBean;
import com.lanravik.emchat.bean.quanzi.RecommList;
import com.lanravik.emchat.event.RoomClassifyMessage;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryFragment extends BaseRxFragment {

    /**
     * Bound from the layout returned by initViews. The response arrives asynchronously, so
     * onComplete checks it for null before using it.
     */
    @BindView(R.id.rv)
    RecyclerView mRv;
    private ClassifyAdapter classifyAdapter;
    private List<InteresChooseBean> list = new ArrayList<>();
    /**
     * Category from the "info" argument. Every list request sends its detail code as classCode.
     */
    private InteresChooseBean info;
    /**
     * Read from the arguments and passed again on each reload.
     */
    private String isRecommend;
    /**
     * Feeds the grid, and also supplies the tapped item's group ids when joining.
     */
    private QuanziMoreAdapter quanziCommonAdapter;
    private String search;


    @Override
    public int initViews() {
        return R.layout.fragment_category;
    }


    @Override
    public void initData() {
        super.initData();

        // getArguments() must be non-null and must hold a parcelable "info"; otherwise this line
        // or the first request below throws.
        info = getArguments().getParcelable("info");
        isRecommend = getArguments().getString("isRecommend");
        search = getArguments().getString("search");

        // The span lookup returns 1 for every position, so each item fills one of the two cells in
        // a row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRv.setLayoutManager(manager);
        quanziCommonAdapter = new QuanziMoreAdapter(getActivity());

        // The first page loads with an empty keyword; later keywords come from onEventExchange.
        groupList4Page(info.getDetailCode(), isRecommend, "");


        quanziCommonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Joining needs a login; a logged-out user is sent to the login screen and nothing
                // is joined.
                if (LoginSharedPreferences.getInstance().getLoginStatus()) {
                    RecommList group = quanziCommonAdapter.getData().get(position);
                    // Concatenating with "" turns the numeric ids into strings for the form map,
                    // so id 42 becomes "42".
                    addDeleUserGroup(group.getId() + "", group.getChatGroupId() + "");
                } else {
                    LoginActivity.start(getActivity());
                }
            }
        });


    }

    /**
     * Builds the form map and requests one page of groups. pageNum and pageSize are inherited
     * fields read at call time.
     */
    protected void groupList4Page(String detailCode, String isRecommend, String search) {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("userId", AppGetSp.getUserId());
        map.put("type", "1");
        map.put("organName", "");
        map.put("classCode", detailCode);
        map.put("idOrGroupName", search);//搜索关键字
        map.put("lng", "");
        map.put("lat", "");
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        // The secret is computed from the entries present at this point, so any key added after
        // this line would not be part of its input.
        map.put("secret", NetWorkUtils.getSecret(map));

        // The paging transformer receives the adapter and the current page. On completion the
        // adapter is refreshed and set on the list, so nothing shows until a request completes.
        mApiService.groupList4Page(map)
                .compose(new RxPageTransformer<>(quanziCommonAdapter, pageNum))
                .subscribe(new SimpleObserver<PagesBean<RecommList>>(mActivity) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        quanziCommonAdapter.notifyDataSetChanged();
                        if (mRv != null)
                            mRv.setAdapter(quanziCommonAdapter);
                    }
                });
    }

    /**
     * Sends a join request (operationType "1") with the user id under both "id" and "userID".
     */
    private void addDeleUserGroup(String addGroupId, String chatAddGroupId) {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("id", AppGetSp.getUserId());
        map.put("userID", AppGetSp.getUserId());
        map.put("addGroupId", addGroupId);
        map.put("chatAddGroupId", chatAddGroupId);
        map.put("operationType", "1");

        mApiService.addDeleUserGroup(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // Code 1 opens ChatActivity in chat type 3, addressed by the group's chat
                        // id rather than its list id; any other code shows the server's message.
                        if (bean.getCode() == 1) {
                            //跳转到聊天
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("chatType", 3);
                            intent.putExtra("userId", chatAddGroupId);
                            startActivity(intent);
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }

                    // The empty overrides replace SimpleObserver's completion and subscribe
                    // handling; a failed join still shows SimpleObserver's error message.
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


    /**
     * Runs on the main thread and reloads with the message's keyword, keeping the same category
     * and isRecommend.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventExchange(RoomClassifyMessage message) {
        groupList4Page(info.getDetailCode(), isRecommend, message.getSearch());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it EventBus would keep delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
