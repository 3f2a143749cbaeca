/*
 * Drives a room's chat through the app's own screens against the stub server, logged in as the
 * seeded user 13800000001. One test opens a joined room from My chat rooms, checks that an empty
 * send is refused, then sends a text and finds it in three places: the message list, the chat
 * SDK's local history and the server's message records. The other test delivers another member's
 * text while the Messages tab is open and checks the conversation row and both unread counts.
 */
package com.lanravik.emchat.chat;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.hyphenate.chat.EMHub;
import com.hyphenate.chat.EMTextMessageBody;
import com.lanravik.emchat.ChatActivity;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.ui.message.MyChatRoomActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A room from My chat rooms, a text sent in it; another member's text in the Messages tab. */
public class ChatTest extends RoomTest {

    @Test
    public void sendsATextInARoomFromMyRooms() {
        login("13800000001", "abc123");
        MyChatRoomActivity rooms = Robolectric.buildActivity(MyChatRoomActivity.class).setup().get();
        RecyclerView joined = rooms.findViewById(R.id.rv_joined);
        // The joined list fills asynchronously. The wait needs both a row and the expected room
        // name in it, so the click below never lands on an empty or half-loaded list.
        waitUntil(() -> joined.getChildCount() > 0 && "音乐发烧友".equals(text(joined.getChildAt(0), R.id.tv_room)));
        joined.getChildAt(0).performClick();
        ChatActivity chat = openNext(ChatActivity.class);

        // The send is first tried with an empty box, so the toast is checked before any text
        // exists in the room.
        chat.findViewById(R.id.btn_send).performClick();
        waitForToast("请输入聊天内容");
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("大家好，一起听歌吧");
        chat.findViewById(R.id.btn_send).performClick();

        // row waits for the first cell, so this holds even if the sent message is added after the
        // click returns.
        assertEquals("大家好，一起听歌吧", text(row(chat.findViewById(R.id.message_list), 0), R.id.tv_content));
        EMHub.deliver("USER2", "71000000001001", "来了");  // a member not cached yet: named once the profile is in
        // Row 1 is the delivered message. Its sender name only turns into 老王 once that member's
        // profile has been fetched, so the check polls instead of asserting at once.
        waitUntil(() -> "老王".equals(text(row(chat.findViewById(R.id.message_list), 1), R.id.tv_name)));
        // Index 0 of the SDK's history for the room's chat id is the text sent above, not the one
        // just delivered.
        assertEquals("大家好，一起听歌吧",
                ((EMTextMessageBody) EMHub.getMessages("71000000001001").get(0).getBody()).getMessage());
        // The server records the message asynchronously. Exactly one record is expected, and it
        // carries the room's chat id as groupId.
        waitUntil(() -> server.chatMessages().size() == 1);
        assertEquals("71000000001001", server.chatMessages().get(0).get("groupId"));
    }

    @Test
    public void anotherMembersTextShowsInMessagesWithAnUnreadCount() {
        login("13800000001", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio1).performClick();
        // Runs the main looper so the switch to the Messages tab has finished before the message
        // arrives.
        shadowOf(getMainLooper()).idle();
        EMHub.deliver("USER2", "71000000001001", "今晚有演出");

        RecyclerView list = main.findViewById(R.id.rv_conversation);
        // One conversation row is expected. It shows the room name, and its last-message text has
        // the sender's name joined to the text by a full-width colon.
        waitUntil(() -> list.getChildCount() == 1 && "音乐发烧友".equals(text(list.getChildAt(0), R.id.tv_room_name))
                && "老王：今晚有演出".equals(text(list.getChildAt(0), R.id.tv_last_message)));
        // The row's badge and the activity's total both count the single delivered message.
        assertEquals("1", text(list.getChildAt(0), R.id.tv_unread));
        assertEquals(1, main.getUnreadMsgCountTotal());
    }
}
