package com.lanravik.emchat;

import com.lanravik.emchat.base.ActivityFinish;
import com.lanravik.emchat.fragment.message.EaseChatFragment;
import com.lanravik.mayn.emchat.R;

/**
 * The chat screen of one room. Extras: "chatType" (3, a chat room), "userId" (the room's chat id)
 * and optional "iconBg" (the room icon), all handed to EaseChatFragment as its arguments.
 * As an ActivityFinish it is closed by ActivityCollector.finishAll() after leaving the room.
 */
public class ChatActivity extends ActivityFinish {

    @Override
    public int initLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        // After a re-creation the fragment manager has already restored the fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_chat_container) == null) {
            EaseChatFragment chatFragment = new EaseChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_chat_container, chatFragment).commit();
        }
    }

    @Override
    public void initRequest() {
    }
}
