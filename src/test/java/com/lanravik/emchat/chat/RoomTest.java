package com.lanravik.emchat.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.ChatActivity;
import com.lanravik.emchat.ui.message.ChatRoomInfoActivity;
import com.lanravik.mayn.emchat.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The chat area's tests: rooms entered as the app's room lists enter them, rows and their texts. */
public abstract class RoomTest extends AppTest {

    /** Opens a room's chat with the extras every room list passes (chatType 3, userId = the room's chat id). */
    static ChatActivity enterRoom(String chatId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatType", 3).putExtra("userId", chatId);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** The chat's 详情 button, then the room info screen once its members are listed. */
    static ChatRoomInfoActivity roomInfo(ChatActivity chat) {
        chat.findViewById(R.id.tv_right_button_preview).performClick();
        ChatRoomInfoActivity info = openNext(ChatRoomInfoActivity.class);
        row(info.findViewById(R.id.rv), 0);
        return info;
    }

    /** Row i of a list, once it is there. */
    static View row(RecyclerView list, int i) {
        waitUntil(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }
}
