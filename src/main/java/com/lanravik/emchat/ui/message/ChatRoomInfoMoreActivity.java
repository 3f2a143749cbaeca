/*
 * Shows every member of a chat room in a four-column grid with a nickname search box. initView
 * reads the groupId extra and attaches the search watcher. initRequest then builds the grid and
 * starts the detail request. The response fills the shared list field, and tapping a cell opens
 * either the member list screen or an account screen. The watcher filters that same list field, so
 * search results depend on the request having returned first.
 */
package com.lanravik.emchat.ui.message;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.adapter.message.ChatRoomInfoAdapter;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.message.GroupDetailBean;
import com.lanravik.emchat.ui.account.AccountInfoActivity;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.launcher.ActivityUtils;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查看聊天室信息更多成员
 */
public class ChatRoomInfoMoreActivity extends BaseActivity {

    /**
     * Members shown when the search box is empty. The whole list is replaced by the server's user
     * list on each successful response and again by the empty-search branch.
     */
    private List<GroupDetailBean.user> list = new ArrayList<>();//群组数据列表
    /**
     * Reused buffer for filter results. It is cleared and refilled on each non-empty edit, then
     * handed to the adapter.
     */
    private List<GroupDetailBean.user> searchList = new ArrayList<>();// 搜索数据列表
    private ChatRoomInfoAdapter chatRoomInfoAdapter;
    private String groupId;//群id
    /**
     * Payload of the latest response, kept so the click handler can pass its id and chat group id.
     * It is assigned even when the response code is not 1.
     */
    private GroupDetailBean mBean;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Whole latest response, read again by the search watcher to restore the unfiltered list.
     */
    private BaseBean<GroupDetailBean> baseBean;

    @Override
    public void initView() {
        super.initView();
        // Kept for the click handler's ChatMembersActivity extra; groupDetail reads the intent
        // again instead of using this field.
        groupId = getIntent().getStringExtra("groupId");
        // The cast assumes the title bar's parent is a LinearLayout. Its height is set to the
        // status bar height so the page content starts below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(layoutParams);
        mVTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitleName.setText("聊闲室信息");
        visible(mIvBack);
        // Attached before any data exists, so until the request returns, list is empty and
        // searches show nothing.
        etSearch.addTextChangedListener(searchListener);
    }


    @Override
    public int initLayoutId() {
        return R.layout.activity_chat_room_infomation_more;
    }

    @Override
    public void initRequest() {
        initRv();
    }

    private void initRv() {
        // Four columns, and the lookup gives every position a span of 1, so each member and the
        // owner's extra cell each take one column.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRv.setLayoutManager(manager);
        chatRoomInfoAdapter = new ChatRoomInfoAdapter();
        // Asynchronous: the adapter below is attached before any data arrives, and the response
        // callback fills it later.
        groupDetail();
        mRv.setAdapter(chatRoomInfoAdapter);
        chatRoomInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupDetailBean.user member = chatRoomInfoAdapter.getData().get(position);
                // Item type 2 marks the extra cell appended for the room owner; the response
                // handler types every server member as 1.
                if (member.getItemType() == 2) {
                    ActivityUtils.from(mActivity).to(ChatMembersActivity.class).extra("groupId", groupId).defaultAnimate().go();
                } else {
                    // The ids passed here come from mBean, which is set only once groupDetail has
                    // delivered a response.
                    ActivityUtils.from(mActivity).to(AccountInfoActivity.class)
                            .extra("masterId", "" + member.getUserId())
                            .extra("originGroupId", "" + mBean.getId())
                            .extra("chatoriginGroupId", "" + mBean.getChatGroupId())
                            .extra("id", "" + member.getUserId())
                            .defaultAnimate()
                            .go();
                }

            }
        });
    }

    private void groupDetail() {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("groupId", getIntent().getStringExtra("groupId"));
        // The request runs on the IO scheduler and the callback runs on the main thread, so onNext
        // can touch the adapter directly.
        mApiService.groupDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<GroupDetailBean>>(mActivity) {
                    @Override
                    public void onNext(BaseBean<GroupDetailBean> bean) {
                        baseBean = bean;
                        mBean = bean.getData();
                        // Only code 1 with a non-null payload updates the grid; any other response
                        // leaves the previous content in place.
                        if (baseBean.getCode() == 1 && baseBean.getData() != null) {
                            list = bean.getData().getUserList();
                            for (int i = 0; i < list.size(); i++) {
                                // Marks every server member as a normal cell so the click handler
                                // can tell them apart from the owner's extra cell.
                                list.get(i).setItemType(1);
                            }
                            // Owner check: masterId is turned into a string and compared with the
                            // userId stored in SPUtils. For example, masterId 42 matches a stored
                            // "42", so the owner gets one extra type-2 cell at the end.
                            if ((bean.getData().getMasterId() + "").equals(SPUtils.getInstance().getString("userId"))) {
                                GroupDetailBean.user newUser = new GroupDetailBean.user();
                                newUser.setItemType(2);
                                list.add(newUser);
                            }
                            chatRoomInfoAdapter.setNewData(list);
                            mRv.setAdapter(chatRoomInfoAdapter);
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void onViewCilcked(View view) {
        // Only the back arrow is bound to this handler, and it closes the screen.
        if (view.getId() == R.id.iv_back) {
            // 返回
            finish();
        }
    }

    TextWatcher searchListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty box restores the server's user list from baseBean; if no successful
            // response has arrived yet, nothing changes.
            if (TextUtils.isEmpty(etSearch.getText().toString())) {
                if (baseBean != null && baseBean.getCode() == 1 && baseBean.getData() != null) {
                    list = baseBean.getData().getUserList();
                    chatRoomInfoAdapter.setNewData(list);
                }

                return;
            }
            // Cleared first because the same searchList object is refilled on every change.
            searchList.clear();
            // Guards against a response whose user list was null.
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    // Case-sensitive substring match on the nickname, with null nicknames skipped.
                    // For example, "an" keeps "Dan" but not "Anna".
                    if (list.get(i).getNickName() != null && list.get(i).getNickName().contains(etSearch.getText().toString())) {
                        searchList.add(list.get(i));
                    }
                }
                chatRoomInfoAdapter.setNewData(searchList);
            }
        }
    };
}
