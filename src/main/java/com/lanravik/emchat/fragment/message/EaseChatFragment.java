/*
 * Runs one chat room screen: it finds the views, loads the room's stored conversation, joins the
 * room and keeps the message list current through sends and the SDK's message listener. Alongside,
 * it calls the app server: queryGroup fetches the room's record for the title, topic, icon and
 * info screen, while inLog, sendChatMessage and getPraiseInfo track draw chances and open the
 * lottery or rules dialog. The messages list is shared by the adapter, sendMessage and the
 * listener, and the listener posts its changes through a main-looper handler so they reach the
 * list on the UI thread. initData uses the views found in onViewCreated, so it must run after it.
 * onDestroy removes the listener and receiver, leaves the room and reports the time spent.
 */
package com.lanravik.emchat.fragment.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.lanravik.emchat.DemoHelper;
import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.api.RetrofitManager;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseRxFragment;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.PraiseInfoBean;
import com.lanravik.emchat.bean.inLogBean;
import com.lanravik.emchat.bean.message.GroupIdQueryOneByPkBean;
import com.lanravik.emchat.cache.UserCacheInfo;
import com.lanravik.emchat.cache.UserCacheManager;
import com.lanravik.emchat.ui.message.ChatRoomInfoActivity;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.launcher.ActivityUtils;
import com.lanravik.emchat.widget.dialog.ActivityDialog;
import com.lanravik.emchat.widget.dialog.StrategyDialog;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat of one chat room. Arguments (from ChatActivity): "chatType" (always 3, a chat room),
 * "userId" (the room's chat id, the conversation id), optional "iconBg" (the room icon).
 * Entering the room logs the visit (inLog/save); a draw chance it earns opens the lottery
 * (ActivityDialog). tvPop reopens a pending draw, or shows the rules (StrategyDialog).
 */
public class EaseChatFragment extends BaseRxFragment {

    TextView tvPop;
    RelativeLayout rlChatTheme;

    private TextView mTvTitle;
    private TextView mTvTheme;
    private ImageView mIvIcon;
    private RecyclerView mRvMessage;
    private EditText mEtMessage;

    private String roomId;
    private String iconBg;
    private GroupIdQueryOneByPkBean mGroup;     // the app's record of the room (its id is what groupDetail takes)
    private String recordId = "";               // the draw chance earned on entering, if any
    /**
     * Set in initData; updatePraiseRule turns the gap between this and the moment of leaving into
     * whole minutes.
     */
    private long enterTime;
    private final List<EMMessage> messages = new ArrayList<>();
    private BaseQuickAdapter<EMMessage, BaseViewHolder> mAdapter;
    /**
     * Main-looper handler for SDK callbacks. onDestroy clears its queue, so posted work stops with
     * the fragment.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int initViews() {
        return R.layout.fragment_ease_chat;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View titleBar = view.findViewById(R.id.v_title_bar);
        // The spacer takes the status bar's height, so the title bar sits just below the status
        // bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(getContext());
        titleBar.setLayoutParams(lp);
        view.findViewById(R.id.iv_back).setOnClickListener(onClick);
        mTvTitle = view.findViewById(R.id.tv_title_name);
        TextView tvInfo = view.findViewById(R.id.tv_right_button_preview);
        tvInfo.setText("详情");
        tvInfo.setVisibility(View.VISIBLE);
        tvInfo.setOnClickListener(onClick);

        mTvTheme = view.findViewById(R.id.tv_chat_theme);
        mIvIcon = view.findViewById(R.id.iv_chat_icon);
        tvPop.setOnClickListener(onClick);

        mRvMessage = view.findViewById(R.id.message_list);
        mEtMessage = view.findViewById(R.id.et_sendmessage);
        view.findViewById(R.id.btn_send).setOnClickListener(onClick);
        // The keyboard's send action does the same as the send button; any other action returns
        // false and gets default handling.
        mEtMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                    return true;
                }
                return false;
            }
        });
    }

    private final View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    getActivity().finish();
                    break;
                case R.id.tv_right_button_preview:
                    openRoomInfo();
                    break;
                case R.id.tv_pop:
                    // Reads the draw chance stored in SP, which inLog and onChanceEarned keep
                    // current. fromPop is true, so when no draw is pending the rules dialog opens
                    // instead of nothing.
                    getPraiseInfo(AppGetSp.getrecordId(), true);
                    break;
                case R.id.btn_send:
                    sendMessage();
                    break;
            }
        }
    };

    @Override
    public void initData() {
        super.initData();
        roomId = getArguments().getString("userId");
        iconBg = getArguments().getString("iconBg");
        enterTime = System.currentTimeMillis();
        mTvTitle.setText("聊闲室");
        // Without an icon argument, queryGroup may load the room's own icon once its reply
        // arrives.
        if (!TextUtils.isEmpty(iconBg)) {
            GlideUtils.loadAvatarLoading(iconBg, mIvIcon);
        }

        mAdapter = new BaseQuickAdapter<EMMessage, BaseViewHolder>(R.layout.item_chat_message, messages) {
            @Override
            protected void convert(BaseViewHolder helper, EMMessage item) {
                // A message counts as the user's own when its sender equals the logged-in chat
                // user. A null sender counts as someone else's and shows an empty name.
                boolean mine = item.getFrom() != null && item.getFrom().equals(EMClient.getInstance().getCurrentUser());
                helper.setText(R.id.tv_name, mine ? "我" : nickName(item.getFrom()));
                helper.setTextColor(R.id.tv_name, getResources().getColor(mine ? R.color.red_bg : R.color.text_second));
                helper.setText(R.id.tv_content, textOf(item));
            }
        };
        mRvMessage.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvMessage.setAdapter(mAdapter);

        // Both registrations are undone in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(contactReceiver,
                new IntentFilter(DemoHelper.ACTION_CONTACT_CHANGED));
        // loadMessages shows the stored messages at once; joinRoom, queryGroup and inLog run
        // asynchronously and fill in the rest when their replies arrive.
        loadMessages();
        joinRoom();
        queryGroup(false);
        inLog();
    }

    /** The room's messages from its conversation, all marked read. */
    private void loadMessages() {
        // The true flag creates an empty conversation when none exists, so a first visit shows an
        // empty list.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(roomId, EMConversation.EMConversationType.ChatRoom, true);
        // Clearing first keeps a repeated load from doubling the list.
        messages.clear();
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
            conversation.markAllMessagesAsRead();
        }
        mAdapter.notifyDataSetChanged();
        scrollToLast();
    }

    /**
     * A successful join needs no UI change. Failures may arrive off the main thread, so the toast
     * is posted through handler.
     */
    private void joinRoom() {
        EMClient.getInstance().chatroomManager().joinChatRoom(roomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
            }

            @Override
            public void onError(int code, final String error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        toast("加入聊闲室失败：" + error);
                    }
                });
            }
        });
    }

    private void sendMessage() {
        // The text is trimmed, so input of only spaces is refused like empty input.
        String text = mEtMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            toast("请输入聊天内容");
            return;
        }
        if (!EMClient.getInstance().isLoggedInBefore()) {
            toast("聊天服务未登录，请重新登录");
            return;
        }
        // The message is addressed to the room id as a ChatRoom message. It joins the list at
        // once, without waiting for the SDK's send result, and the text is then reported to the
        // app server.
        EMMessage message = EMMessage.createTxtSendMessage(text, roomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        EMClient.getInstance().chatManager().sendMessage(message);
        mEtMessage.setText("");
        messages.add(message);
        mAdapter.notifyDataSetChanged();
        scrollToLast();
        sendChatMessage(text);
    }

    // Other members' messages: the SDK may call on any thread, so they are shown on the main one.
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            final List<EMMessage> mine = new ArrayList<>();
            for (EMMessage m : list) {
                // Only messages addressed to this room are kept. If a batch holds none, nothing is
                // posted.
                if (roomId.equals(m.getTo())) {
                    mine.add(m);
                }
            }
            if (mine.isEmpty()) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The view may be gone by the time the runnable runs; the batch is then
                    // dropped.
                    if (getView() == null) {
                        return;
                    }
                    messages.addAll(mine);
                    mAdapter.notifyDataSetChanged();
                    scrollToLast();
                    // Received messages are marked read while the screen shows them. false means
                    // no conversation is created if none exists.
                    EMConversation conversation = EMClient.getInstance().chatManager()
                            .getConversation(roomId, EMConversation.EMConversationType.ChatRoom, false);
                    if (conversation != null) {
                        conversation.markAllMessagesAsRead();
                    }
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    // A sender's profile, once DemoHelper has cached it: the names are drawn again.
    private final BroadcastReceiver contactReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Names are looked up in convert through nickName, so a full redraw picks up the newly
            // cached profile.
            mAdapter.notifyDataSetChanged();
        }
    };

    private void scrollToLast() {
        if (!messages.isEmpty()) {
            // The last index is size minus one; for example, 12 messages scroll to position 11.
            mRvMessage.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * Falls back from the cached nickname to the raw chat user name, and to an empty name when
     * there is no sender. For example, a sender not yet cached shows its chat id.
     */
    private static String nickName(String from) {
        UserCacheInfo info = from == null ? null : UserCacheManager.get(from);
        if (info != null && !TextUtils.isEmpty(info.getNickName())) {
            return info.getNickName();
        }
        return from == null ? "" : from;
    }

    /**
     * Bodies that are not text, such as images, show as empty text.
     */
    private static String textOf(EMMessage message) {
        return message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
    }

    /** The app's record of the room by its chat id: name, topic, icon and the id room info needs. */
    private void queryGroup(final boolean thenOpenInfo) {
        // thenOpenInfo is true only when openRoomInfo asks. In that case a failure is toasted and
        // success opens the info screen, while the background call from initData fails silently.
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("chatGroupId", roomId);
        mApiService.chatGroupIdQueryOneByPk(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<GroupIdQueryOneByPkBean>>(mActivity) {
                    @Override
                    public void onNext(BaseBean<GroupIdQueryOneByPkBean> bean) {
                        if (getView() == null) {
                            return;
                        }
                        if (bean.getCode() != 1 || bean.getData() == null) {
                            if (thenOpenInfo) {
                                toast(bean.getMsg());
                            }
                            return;
                        }
                        mGroup = bean.getData();
                        mTvTitle.setText(mGroup.getGroupName());
                        mTvTheme.setText(TextUtils.isEmpty(mGroup.getTopic()) ? "" : "主题：" + mGroup.getTopic());
                        // The group's icon is used only when no iconBg argument already supplied
                        // one.
                        if (TextUtils.isEmpty(iconBg) && !TextUtils.isEmpty(mGroup.getGroupIcon())) {
                            GlideUtils.loadAvatarLoading(mGroup.getGroupIcon(), mIvIcon);
                        }
                        if (thenOpenInfo) {
                            openRoomInfo();
                        }
                    }
                });
    }

    /** ChatRoomInfoActivity's "groupId" is the app's group id (group/groupDetail), not the chat id. */
    private void openRoomInfo() {
        // Without the record the group id is unknown. The query runs first and calls back here on
        // success; a failed query ends the chain without a retry.
        if (mGroup == null) {
            queryGroup(true);
            return;
        }
        ActivityUtils.from(mActivity).to(ChatRoomInfoActivity.class)
                .extra("groupId", "" + mGroup.getId()).defaultAnimate().go();
    }

    /**
     * Logs entering the room. A draw chance it earns (recordId) is kept in SP; then the pending
     * draw, this one or an earlier one not drawn yet ("" asks for any), is offered.
     */
    private void inLog() {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("chatGroupId", roomId);
        mApiService.inLog(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<inLogBean>>(mActivity, true) {
                    @Override
                    public void onNext(BaseBean<inLogBean> bean) {
                        // A recordId is taken only from a successful reply with data. Otherwise
                        // the field keeps its current value.
                        String id = bean.getCode() == 1 && bean.getData() != null ? bean.getData().getRecordId() : null;
                        if (!TextUtils.isEmpty(id)) {
                            recordId = id;
                            SPUtils.getInstance().put("recordId", id);
                        }
                        getPraiseInfo(recordId, false);
                    }
                });
    }

    /** Counts a sent message for the chat rule; its reply may carry a new draw chance. */
    private void sendChatMessage(String content) {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("chatGroupId", roomId);
        map.put("content", content);
        mApiService.sendChatMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity, true) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // The reply's data is read as a loose map. Any recordId in it is passed
                        // on, and a reply without one does nothing further.
                        if (bean.getCode() == 1 && bean.getData() instanceof Map) {
                            Object id = ((Map<?, ?>) bean.getData()).get("recordId");
                            onChanceEarned(id == null ? null : id.toString());
                        }
                    }
                });
    }

    /**
     * Unlike inLog, this does not update the recordId field, so updatePraiseRule still sends the
     * id stored by inLog.
     */
    private void onChanceEarned(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        SPUtils.getInstance().put("recordId", id);
        getPraiseInfo(id, false);
    }

    /**
     * The pending draw for recordId. When there is one the lottery opens; otherwise a tap on tvPop
     * (fromPop) shows how to earn one.
     */
    private void getPraiseInfo(String id, final boolean fromPop) {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("recordId", id);
        mApiService.getPraiseInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<PraiseInfoBean>>(mActivity, !fromPop) {
                    @Override
                    public void onNext(BaseBean<PraiseInfoBean> bean) {
                        if (getView() == null) {
                            return;
                        }
                        PraiseInfoBean info = bean.getData();
                        // A draw is pending only with code 1 and both praiseType and praise
                        // present. For example, code 1 with a null praise sets the rules label and
                        // opens nothing unless tvPop was tapped.
                        boolean pending = bean.getCode() == 1 && info != null
                                && info.getPraiseType() != null && info.getPraise() != null;
                        tvPop.setText(pending ? "抽奖" : "抽奖攻略");
                        if (pending) {
                            showDialog(new ActivityDialog(), args(info), "ActivityDialog");
                        } else if (fromPop) {
                            showDialog(new StrategyDialog(), args(null), "StrategyDialog");
                        }
                    }
                });
    }

    /**
     * With no info, only the stored recordId is passed; this is what StrategyDialog receives.
     * Otherwise each field of the pending draw is copied, and the praise itself goes in as a
     * Parcelable.
     */
    private Bundle args(PraiseInfoBean info) {
        Bundle bundle = new Bundle();
        if (info == null) {
            bundle.putString("recordId", AppGetSp.getrecordId());
            return bundle;
        }
        bundle.putString("skipParam", info.getSkipParam());
        bundle.putString("button", info.getButton());
        bundle.putString("url", info.getUrl());
        bundle.putString("imgUrl", info.getImgUrl());
        bundle.putString("titleName", info.getTitleName());
        bundle.putString("description", info.getDescription());
        bundle.putString("praiseId", info.getPraiseId());
        bundle.putString("recordId", info.getRecordId());
        bundle.putString("activityId", info.getActivityId());
        bundle.putString("praiseType", info.getPraiseType());
        bundle.putParcelable("bean", info.getPraise());
        return bundle;
    }

    // Only while the screen is in front (a dialog cannot be added after the state is saved); tvPop
    // offers the draw again later.
    private void showDialog(android.app.DialogFragment dialog, Bundle args, String tag) {
        if (!isResumed()) {
            return;
        }
        dialog.setArguments(args);
        // The android.app fragment manager is used because both dialogs are passed in as
        // android.app.DialogFragment.
        dialog.show(getActivity().getFragmentManager(), tag);
    }

    @Override
    public void onDestroy() {
        // Pending posts are dropped first, so no runnable touches the views after this point.
        handler.removeCallbacksAndMessages(null);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(contactReceiver);
        // roomId is null only if initData never ran; then there is no room to leave and no time to
        // report.
        if (roomId != null) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(roomId);
            updatePraiseRule();
        }
        super.onDestroy();
    }

    /** On leaving: the minutes spent in the room, for the online-time rule. */
    private void updatePraiseRule() {
        // Nothing is reported while the user is logged out.
        if (!LoginSharedPreferences.getInstance().getLoginStatus()) {
            return;
        }
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("chatGroupId", roomId);
        map.put("recordId", recordId);
        // Whole minutes, rounded down. For example, 150000 ms gives "2", and any stay under a
        // minute gives "0".
        map.put("onlineTime", String.valueOf((System.currentTimeMillis() - enterTime) / 60000));
        // This call uses the static service and a SimpleObserver with no context, so it does not
        // depend on this fragment, which is being destroyed.
        RetrofitManager.sApiService().updatePraiseRule(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(null, true));
    }
}
