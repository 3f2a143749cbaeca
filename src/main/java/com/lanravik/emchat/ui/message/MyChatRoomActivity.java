/*
 * Shows the user's chat rooms in two tabs, joined and created, each with its own RecyclerView, and
 * opens a chat when a row is tapped. type records the active tab. initRequest, onResume and the
 * tab clicks rebuild that tab's list by creating a fresh adapter and requesting page 1 through
 * getJointedReqList, with groupUserType "1" or "2". Scrolling to the end raises the inherited
 * pageNum and requests the next page for the same tab. All requests feed the single
 * myChatRoomAdapter field, so they land in whichever list was built most recently.
 */
package com.lanravik.emchat.ui.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.ChatActivity;
import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.adapter.message.MyChatRoomAdapter;
import com.lanravik.emchat.api.simple.RxPageTransformer;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.message.MyVhatRoomBean;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.mayn.emchat.R;

import java.util.HashMap;
import java.util.List;

public class MyChatRoomActivity extends BaseActivity{

    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.rl_joined)
    RelativeLayout mRlJoined;
    @BindView(R.id.view_joined)
    View mViewJoined;
    @BindView(R.id.rl_created)
    RelativeLayout mRlCreated;
    @BindView(R.id.view_created)
    View mViewCreated;
    @BindView(R.id.rv_joined)
    RecyclerView mRvJoined;
    @BindView(R.id.rv_created)
    RecyclerView mRvCreated;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.state_layout)
    ImageView state_layout;

    /**
     * Active tab: "1" for joined, "2" for created. It matches the groupUserType values sent to the
     * server and is read by initRequest and onResume.
     */
    private String type = "1";
    private List<MyVhatRoomBean> mlist;
    /**
     * Replaced each time a tab is built; getJointedReqList and its transformer always target the
     * current instance.
     */
    private MyChatRoomAdapter myChatRoomAdapter;

    @Override
    public int initLayoutId() {
        return R.layout.activity_my_chat_room;
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(layoutParams);
        mVTitleBar.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitleName.setText("我的聊闲室");
        visible(mIvBack);
    }

    @Override
    public void initRequest() {
        if (type.equals("1")) {
            getJointedReq();
            visible(mRvJoined);
        } else {
            visible(mRvCreated);
            getCreatedReq();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads the active tab from page 1.
        pageNum = 1;
        if (type.equals("1")) {
            getJointedReq();
            visible(mRvJoined);
        } else {
            visible(mRvCreated);
            getCreatedReq();
        }
    }

    // 我创建的
    private void getCreatedReq() {
        mRvCreated.setLayoutManager(new LinearLayoutManager(mActivity));
        // A new adapter drops rows from earlier pages and from the other tab.
        myChatRoomAdapter = new MyChatRoomAdapter();
        mRvCreated.setAdapter(myChatRoomAdapter);
        // Shown when the created list has no rows.
        myChatRoomAdapter.setEmptyView(R.layout.empty_my_create, mRvCreated);
        getJointedReqList("2");
        //adapter的点击事件
        myChatRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyVhatRoomBean myVhatRoomBean = myChatRoomAdapter.getData().get(position);
                //跳转到聊天界面

                Intent mIntent = new Intent(mActivity, ChatActivity.class);
                // ChatActivity is handed chatType 3 and the group id under "userId"; concatenating
                // with an empty string turns the id into a string.
                mIntent.putExtra("chatType", 3);
                // id为要chat的群组或聊天室id
                mIntent.putExtra("userId", myVhatRoomBean.getChatGroupId() + "");
                startActivity(mIntent);

            }
        });

       //加载更多 我创建的
        myChatRoomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNum is raised before the request, so reaching the end after page 1 asks for
                // page 2 with the same pageSize.
                pageNum++;
                getJointedReqList(String.valueOf(2));
            }
        },mRvCreated);

    }

    // 我加入的
    private void getJointedReq() {
        mRvJoined.setLayoutManager(new LinearLayoutManager(mActivity));
        myChatRoomAdapter = new MyChatRoomAdapter();
        mRvJoined.setAdapter(myChatRoomAdapter);
        myChatRoomAdapter.setEmptyView(R.layout.empty_my_join, mRvJoined);
        getJointedReqList("1");
        //adapter的点击事件
        myChatRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyVhatRoomBean myVhatRoomBean = myChatRoomAdapter.getData().get(position);
                //跳转到聊天界面

                Intent mIntent = new Intent(mActivity, ChatActivity.class);
                mIntent.putExtra("chatType", 3);
                // id为要chat的群组或聊天室id
                mIntent.putExtra("userId", myVhatRoomBean.getChatGroupId() + "");
                startActivity(mIntent);

            }
        });

        //加载更多 我加入的
        myChatRoomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                getJointedReqList(String.valueOf(1));
            }
        },mRvJoined);
    }

    @OnClick({R.id.iv_back, R.id.rl_joined, R.id.rl_created,R.id.btn})
    public void onViewCilcked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_joined:
                // pageNum is reset before getJointedReq so its first request asks for page 1. The
                // indicator bars, lists and state image are switched to the joined tab.
                pageNum = 1;
                visible(mViewJoined);
                gone(mViewCreated);
                visible(mRvJoined);
                gone(mRvCreated);
                gone(state_layout);
                getJointedReq();
                // Set after the request is issued, which works because getJointedReq does not read
                // type; onResume and initRequest use it later.
                type = "1";
                break;

            case R.id.rl_created:
                pageNum = 1;
                visible(mViewCreated);
                gone(mViewJoined);
                visible(mRvCreated);
                gone(mRvJoined);
                gone(state_layout);
                getCreatedReq();
                type = "2";
                break;

            case R.id.btn:
                Intent intent = new Intent();
                // Broadcasts this custom action and then closes the screen.
                intent.setAction("com.lanravik.mayn.emchat.READ");
                sendBroadcast(intent);
                finish();
                break;
        }
    }


    // 分页获取我的群组列表
    public void getJointedReqList(String groupUserType) {
        // Parameters are read at call time, so pageNum must already hold the page wanted.
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("userId", AppGetSp.getUserId());
        map.put("groupUserType", groupUserType);       // 1：我加入的 2：我创建的
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        mApiService.userGroupListPage(map)
                .compose(new RxPageTransformer<>(myChatRoomAdapter, pageNum))
                .subscribe(new SimpleObserver(mActivity));
    }

}
