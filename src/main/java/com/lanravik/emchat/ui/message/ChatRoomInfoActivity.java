/*
 * Shows a group chat's details: a grid of member cells plus the group name, icon, topic, speaker
 * and inviter settings and notice, with entries for more members, the QR code, a complaint and
 * leaving the group. initView reads the groupId extra and prepares the title bar and grid, and
 * each onResume calls groupDetail. groupDetail fills mBean, the two group ids, qrCode and the
 * adapter from the server reply on the main thread. The click handlers read that shared state, so
 * they depend on an earlier code 1 reply. Leaving posts the stored ids and, on success, closes the
 * activities held by ActivityCollector.
 */
package com.lanravik.emchat.ui.message;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.adapter.message.ChatRoomInfoAdapter;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.ActivityCollector;
import com.lanravik.emchat.base.ActivityFinish;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.message.GroupDetailBean;
import com.lanravik.emchat.ui.account.AccountInfoActivity;
import com.lanravik.emchat.ui.me.ComplaintsActivity;
import com.lanravik.emchat.ui.me.QrCAodeaActivity;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.CProgressDialogUtils;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.emchat.utils.launcher.ActivityUtils;
import com.lanravik.emchat.widget.RoundImageView;
import com.lanravik.mayn.emchat.R;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * mActivity and mApiService are not declared here and come from the superclass, which also calls
 * the initView and initLayoutId hooks overridden below.
 */
public class ChatRoomInfoActivity extends ActivityFinish {

    @BindView(R.id.iv_back)
    ImageView mIvBack; //返回
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;  //标题
    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.rl_more)
    RelativeLayout mRlMore;
    @BindView(R.id.tv_groupName)
    TextView mTvGroupName;
    @BindView(R.id.iv_groupIcon)
    ImageView mIvGroupIcon;
    @BindView(R.id.tv_topic)
    TextView mTvTopic;
    @BindView(R.id.tv_speaker)
    TextView mTvSpeaker;
    @BindView(R.id.tv_inviter)
    TextView mTvInviter;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.rl_exit)
    RelativeLayout mRlExit;


    /**
     * String form of the group's master id, rewritten on each code 1 groupDetail reply.
     */
    String mastid;

    /**
     * Cells shown in the grid: the server's members, each set to type 1, plus at most one type 2
     * add cell. The field is replaced on every code 1 reply and may be cut to a 24-item subList.
     */
    private List<GroupDetailBean.user> list = new ArrayList<>();

    private String groupId;//群Id

    /**
     * Latest group detail from a code 1 reply; the member click listener and three of the click
     * branches read it.
     */
    private GroupDetailBean mBean;
    private ChatRoomInfoAdapter chatRoomInfoAdapter;

    private String qrCode;              // 群二维码

    /**
     * Both ids are copied from mBean on every code 1 groupDetail response. They stay null until
     * the first such response arrives, and addDeleUserGroup sends them as they are.
     */
    private String originGroupId;       //关联群聊id
    private String chatoriginGroupId;   //融云groupId

    /**
     * Empty because the detail request runs from onResume, so it repeats each time the screen
     * returns to the foreground.
     */
    @Override
    public void initRequest() {

    }

    @Override
    public void initView() {
        super.initView();

        // Null if the caller gave no "groupId" extra; groupDetail then sends it unchanged.
        groupId = getIntent().getStringExtra("groupId");


        // Makes the placeholder view as tall as the status bar so the title sits below it. The
        // cast needs the view's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(layoutParams);
        mVTitleBar.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));


        mIvBack.setVisibility(View.VISIBLE);
        mTvTitleName.setText("聊闲室信息");
        visible(mIvBack);

        // initRv only sets the layout manager and the click listener; the adapter is attached to
        // mRv in groupDetail once data arrives.
        initRv();


    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次进入刷新一下列表
        groupDetail();
    }

    private void initRv() {
        // Four columns, and the lookup gives every position one column, so 24 cells fill six rows
        // of four.
        final GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRv.setLayoutManager(manager);


        chatRoomInfoAdapter = new ChatRoomInfoAdapter();

        chatRoomInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, which is the possibly cut list. The type 2
                // add cell opens the member list for groupId, and a member cell opens that user's
                // account page with the ids from mBean. mBean is set here because data only
                // reaches the adapter after a code 1 reply.
                GroupDetailBean.user user = chatRoomInfoAdapter.getData().get(position);

                if (user.getItemType() == 2) {
                    ActivityUtils.from(mActivity).to(ChatMembersActivity.class).extra("groupId", groupId).defaultAnimate().go();
                }else {
                    ActivityUtils.from(mActivity).to(AccountInfoActivity.class).extra("masterId", "" + user.getUserId())//对方的id
                            .extra("originGroupId", "" + mBean.getId())//关联群聊id
                            .extra("chatoriginGroupId", "" + mBean.getChatGroupId())//融云chatoriginGroupId id
                            .extra("id", "" + user.getUserId()).defaultAnimate().go();
                }


            }
        });


    }

    private View addFooterView(){
        // Inflated without a parent and returned. Its iv_pic click listener has an empty body.
        final View v = LayoutInflater.from(mActivity).inflate(R.layout.recycler_chat_room_info_footer, null);
        RoundImageView roundimageview = v.findViewById(R.id.iv_pic);
        roundimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return v;
    }


    /**
     * The rl_more, rl_scan and rl_report branches read mBean, which is null until groupDetail has
     * delivered a code 1 response; until then they do nothing.
     */
    @OnClick({R.id.iv_back, R.id.rl_more, R.id.rl_scan, R.id.rl_report, R.id.rl_exit})
    public void onViewCilcked(View view) {
        if (mBean == null && view.getId() != R.id.iv_back && view.getId() != R.id.rl_exit) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_more:
                ActivityUtils.from(mActivity).to(ChatRoomInfoMoreActivity.class).extra("groupId", "" + mBean.getId()).defaultAnimate().go();
                break;
            case R.id.rl_scan:

                // qrCode is whatever the last code 1 reply held, and may be null if that reply had
                // none.
                ActivityUtils.from(mActivity).to(QrCAodeaActivity.class)
                        .extra("groupName", mBean.getGroupName())
                        .extra("qrCode", qrCode)
                        .extra("head", mBean.getGroupIcon())
                        .defaultAnimate().go();

                break;
            case R.id.rl_report:
                ActivityUtils.from(mActivity).to(ComplaintsActivity.class).extra("groupId", "" + mBean.getId()).defaultAnimate().go();
                break;
            case R.id.rl_exit:
                addDeleUserGroup();
                break;
            default:
                break;
        }
    }

    //删除群聊
    private void addDeleUserGroup() {
        // "id" and "userID" both carry the current user's id from AppGetSp. The two group ids are
        // null until a code 1 detail reply has set them. "operationType" is sent as the fixed
        // string "2".
        final HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("id", AppGetSp.getUserId());
        map.put("userID", AppGetSp.getUserId());
        map.put("originGroupId", originGroupId);
        map.put("chatoriginGroupId", chatoriginGroupId);
        map.put("operationType", "2");


        // Runs the call on the IO scheduler and delivers the reply on the main thread, where the
        // toasts and finishAll must run.
        mApiService
                .addDeleUserGroup(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {

                    @Override
                    public void onNext(BaseBean bean) {
                        if (bean.getCode() == 1) {
                            ToastUtils.textToast(mActivity, "删除成功！");
                            // Closes the activities tracked by ActivityCollector, not just this
                            // screen.
                            ActivityCollector.finishAll();

                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }
                });
    }

    private void groupDetail() {
        // The dialog opens before the request. onNext closes it for any code, and so do onError
        // and onComplete, so a failed call still dismisses it.
        CProgressDialogUtils.showProgressDialog(mActivity);
        final HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("groupId", groupId);
        mApiService
                .groupDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<GroupDetailBean>>(mActivity) {

                    @Override
                    public void onNext(BaseBean<GroupDetailBean> bean) {
                        // Only a code 1 response replaces the stored bean and both group ids.
                        if (bean.getCode() == 1) {
                            mBean = bean.getData();
                            originGroupId = "" + mBean.getId();
                            chatoriginGroupId = "" + mBean.getChatGroupId();
                            list = bean.getData().getUserList();
                            mastid = String.valueOf(mBean.getMasterId());

                            //给recyclerView填充数据
                            for (int i = 0; i < list.size(); i++) {
                                // Marks each server member as type 1 so the click listener opens
                                // that member's account page.
                                list.get(i).setItemType(1);
                            }

                            // Compares the master id with the "userId" stored in SPUtils. Only on
                            // a match is the type 2 cell added: at the end, or 24th when there are
                            // more, so the cut below keeps it.
                            if (String.valueOf(bean.getData().getMasterId()).equals(SPUtils.getInstance().getString("userId"))) {
                                //当前用户是群主时显示添加按钮
                                GroupDetailBean.user newUser = new GroupDetailBean.user();
                                newUser.setItemType(2);
                                list.add(Math.min(list.size(), 23), newUser);
                            }

                            // With more than 24 entries, rl_more is shown and only the first 24
                            // are kept. For example, 30 members show 24 cells. subList returns a
                            // view backed by the full list.
                            if (bean.getData().getUserList().size() > 24) {
                                mRlMore.setVisibility(View.VISIBLE);
                                list = list.subList(0, 24);
                            } else {
                                mRlMore.setVisibility(View.GONE);

                            }

                            qrCode = bean.getData().getQrCode();
                            // The adapter is given the new list and attached again on every code 1
                            // reply.
                            chatRoomInfoAdapter.setNewData(list);
                            mRv.setAdapter(chatRoomInfoAdapter);
                            mTvGroupName.setText(bean.getData().getGroupName());
                            GlideUtils.loadImageViewLoading(bean.getData().getGroupIcon(), mIvGroupIcon);
                            Glide.with(mActivity).load(bean.getData().getGroupIcon()).into(mIvGroupIcon);
                            mTvTopic.setText(bean.getData().getTopic());
                            mTvSpeaker.setText(bean.getData().getSpeakerValue());
                            mTvInviter.setText(bean.getData().getInviterValue());
                            mTvNotice.setText(bean.getData().getInform());
                        }
                        // Reached for every code, so a reply with another code leaves the previous
                        // data on screen and shows no message.
                        CProgressDialogUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        CProgressDialogUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        CProgressDialogUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so its share and login callbacks receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int initLayoutId() {
        // The view ids bound to the fields above must exist in this layout.
        return R.layout.activity_chat_room_infomation;
    }
}
