/*
 * Builds the conversation list from the chat SDK's local conversations on each refresh, keeping
 * only those with a last message and sorting them by that message's time. Room names are not in
 * the SDK, so each unknown chat id triggers one server lookup. The answer goes into a static map
 * shared by all instances, and then the list is redrawn. Sender names in the preview come from the
 * local user cache. The adapter and the empty label need the view, so refresh and the lookup
 * replies check for it before touching the list.
 */
package com.lanravik.emchat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.lanravik.emchat.ChatActivity;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseRxFragment;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.message.GroupIdQueryOneByPkBean;
import com.lanravik.emchat.cache.UserCacheInfo;
import com.lanravik.emchat.cache.UserCacheManager;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Messages tab: the chat rooms that have messages, newest first, with the last message and the
 * unread count. A tap opens the room's chat. refresh() is called by MainActivity on every message,
 * also before this fragment has a view, when it does nothing.
 */
public class MessageFragment extends BaseRxFragment {

    // Chat id → room name. The chat SDK knows only the id; the name comes from the app's server.
    private static final Map<String, String> roomNames = new HashMap<>();
    /**
     * Chat ids already looked up by this instance; unlike roomNames it is not static, so a new
     * fragment may ask again for names that are still missing.
     */
    private final Set<String> asked = new HashSet<>();

    private TextView mTvEmpty;
    private BaseQuickAdapter<EMConversation, BaseViewHolder> mAdapter;
    /**
     * Backing list of the adapter; refresh clears and refills this same list, so the adapter never
     * needs a new one.
     */
    private final List<EMConversation> conversations = new ArrayList<>();

    @Override
    public int initViews() {
        return R.layout.fragment_message;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View titleBar = view.findViewById(R.id.v_title_bar);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(getContext());
        titleBar.setLayoutParams(lp);
        mTvEmpty = view.findViewById(R.id.tv_empty);

        mAdapter = new BaseQuickAdapter<EMConversation, BaseViewHolder>(R.layout.item_conversation, conversations) {
            @Override
            protected void convert(BaseViewHolder helper, EMConversation item) {
                String name = roomNames.get(item.conversationId());
                // Falls back to the raw chat id until the name lookup answers.
                helper.setText(R.id.tv_room_name, name == null ? item.conversationId() : name);
                EMMessage last = item.getLastMessage();
                helper.setText(R.id.tv_last_message, last == null ? "" : summary(last));
                helper.setText(R.id.tv_time, last == null ? "" : time(last.getMsgTime()));
                int unread = item.getUnreadMsgCount();
                // Caps the badge text: for example, 120 unread shows "99+" and 7 shows "7".
                helper.setText(R.id.tv_unread, unread > 99 ? "99+" : String.valueOf(unread));
                // Hides the badge when there is nothing unread.
                helper.setGone(R.id.tv_unread, unread > 0);
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("chatType", 3);
                intent.putExtra("userId", conversations.get(position).conversationId());
                startActivity(intent);
            }
        });
        RecyclerView rv = view.findViewById(R.id.rv_conversation);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    public void refresh() {
        // Both checks are needed: mAdapter is set only in onViewCreated, while getView turns null
        // after the view is destroyed even though mAdapter stays set.
        if (mAdapter == null || getView() == null) {
            return;
        }
        conversations.clear();
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations with no messages are left out, which also keeps getLastMessage
            // non-null for the comparator below.
            if (c.getLastMessage() != null) {
                conversations.add(c);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // The arguments are swapped to sort newest first: times 2000 and 1000 put the 2000
                // conversation at index 0.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        // Runs after the redraw, so rows first show ids and pick up names as the replies arrive.
        for (EMConversation c : conversations) {
            if (!roomNames.containsKey(c.conversationId())) {
                queryRoomName(c.conversationId());
            }
        }
    }

    /** Once per chat id and fragment: group/chatGroupIdQueryOneByPk gives the room's name. */
    private void queryRoomName(final String chatId) {
        // asked.add returns false for an id already in the set, so repeated refresh calls send one
        // request per id. The id is marked before the reply comes, so a failed lookup is not
        // repeated by this instance.
        if (mApiService == null || !asked.add(chatId)) {
            return;
        }
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("chatGroupId", chatId);
        mApiService.chatGroupIdQueryOneByPk(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<GroupIdQueryOneByPkBean>>(mActivity, true) {
                    @Override
                    public void onNext(BaseBean<GroupIdQueryOneByPkBean> bean) {
                        // Only a success code with a non-empty name is stored; otherwise the row
                        // keeps showing the chat id.
                        if (bean.getCode() == 1 && bean.getData() != null
                                && !TextUtils.isEmpty(bean.getData().getGroupName())) {
                            roomNames.put(chatId, bean.getData().getGroupName());
                            // The reply can arrive after the view is gone; the name is still kept
                            // in the static map for the next refresh.
                            if (mAdapter != null && getView() != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /** "nickname: text"; own messages have no name. */
    private static String summary(EMMessage message) {
        // Non-text bodies such as images give an empty text, so the row shows only the sender name
        // and the separator.
        String text = message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        String from = message.getFrom();
        if (from == null || from.equals(EMClient.getInstance().getCurrentUser())) {
            return text;
        }
        UserCacheInfo info = UserCacheManager.get(from);
        // Uses the cached nickname when it is present and non-empty, else the raw sender id.
        String name = info != null && !TextUtils.isEmpty(info.getNickName()) ? info.getNickName() : from;
        return name + "：" + text;
    }

    /** HH:mm today, else MM-dd. */
    private static String time(long millis) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        // Compares calendar days in the device time zone: a message at 23:50 yesterday gives a
        // different yyyyMMdd and is shown as its MM-dd date.
        boolean today = day.format(new Date(millis)).equals(day.format(new Date()));
        return new SimpleDateFormat(today ? "HH:mm" : "MM-dd").format(new Date(millis));
    }
}
