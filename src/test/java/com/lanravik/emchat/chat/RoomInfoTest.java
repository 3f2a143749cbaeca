/*
 * Covers the room info screen and the screens it opens: the room's name, topic, notice and member
 * grid; the QR card, whose bitmap is decoded with ZXing; and the full member list with its search.
 * Other tests leave a room, give the master a room of 24 members, and show that the info entries
 * do nothing while the room's detail cannot load. Stub server data is changed before login, so the
 * screens read the changed values.
 */
package com.lanravik.emchat.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lanravik.emchat.ChatActivity;
import com.lanravik.emchat.server.StubServer;
import com.lanravik.emchat.ui.me.QrCAodeaActivity;
import com.lanravik.emchat.ui.message.ChatMembersActivity;
import com.lanravik.emchat.ui.message.ChatRoomInfoActivity;
import com.lanravik.emchat.ui.message.ChatRoomInfoMoreActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A room's info, more members and QR card; leaving the room. */
public class RoomInfoTest extends RoomTest {

    @Test
    public void roomInfoMoreAndQrCardShowTheRoom() throws Exception {
        // User 3's nickname is made long before login, so the member list below shows it
        // shortened.
        server.user(3).nickName = "阿杰爱弹吉他";
        login("13800000001", "abc123");
        ChatRoomInfoActivity info = roomInfo(enterRoom("71000000001001"));
        assertEquals("音乐发烧友", text(info.getWindow().getDecorView(), R.id.tv_groupName));
        assertEquals("分享你最近在听的歌", text(info.getWindow().getDecorView(), R.id.tv_topic));
        assertEquals("禁止发广告", text(info.getWindow().getDecorView(), R.id.tv_notice));
        // roomInfo has already waited for row 0, so the member grid is not empty by the time this
        // runs.
        assertEquals("老王", text(row(info.findViewById(R.id.rv), 0), R.id.tv_name));

        info.findViewById(R.id.rl_scan).performClick();
        QrCAodeaActivity card = openNext(QrCAodeaActivity.class);
        assertEquals("音乐发烧友", text(card.getWindow().getDecorView(), R.id.user_name));
        // The QR image is expected to be a BitmapDrawable. Its bitmap is read back for decoding.
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies the ARGB pixels row by row, using the bitmap width as the stride, into one flat
        // array for the luminance source.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer turns the pixels into black and white and MultiFormatReader decodes
        // them. The text must be emchat-group-1001, built from the numeric room id.
        assertEquals("emchat-group-1001", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());

        // rl_more shows only past 24 members; its click is what opens the full list.
        info.findViewById(R.id.rl_more).performClick();
        ChatRoomInfoMoreActivity more = openNext(ChatRoomInfoMoreActivity.class);
        RecyclerView members = more.findViewById(R.id.rv);
        // The full list loads asynchronously and must show three members.
        waitUntil(() -> members.getChildCount() == 3);
        // The cell for 阿杰爱弹吉他 shows only its first three characters followed by dots.
        assertEquals("阿杰爱...", text(members.getChildAt(2), R.id.tv_name));  // a long name is shortened on its cell
        ((EditText) more.findViewById(R.id.et_search)).setText("吉他");
        // Searching for 吉他 leaves one member. The search therefore matches the full nickname, not
        // the shortened text on the cell.
        waitUntil(() -> members.getChildCount() == 1);
    }

    @Test
    public void leavingTheRoomClosesTheChatAndDropsTheMembership() {
        login("13800000001", "abc123");
        // Leaving uses room 1006, so the rooms the other tests rely on keep user 1 as a member.
        ChatActivity chat = enterRoom("71000000001006");
        ChatRoomInfoActivity info = roomInfo(chat);
        info.findViewById(R.id.rl_exit).performClick();
        waitForToast("删除成功！");
        // After the delete succeeds, both the chat and the info screen finish, so the user is not
        // left in a room they have left.
        assertTrue(chat.isFinishing());
        assertTrue(info.isFinishing());
        // On the server, user 1 is no longer among the members of room 1006.
        assertFalse(server.members(1006).contains(1));
    }

    @Test
    public void theMasterOfA24MemberRoomKeepsTheManageCell() {
        // Builds a fresh room in the stub server and fills it to the size at which the grid's
        // limits apply.
        StubServer.Group room = server.addGroup(1, "大家庭");
        for (int i = 0; i < 23; i++) {
            // Each pass adds a new user. With i from 0 to 22 the phone numbers run from
            // 13900000010 to 13900000032, so all 23 are distinct.
            room.members.add(server.addUser("139000000" + (10 + i)).id);
        }
        login("13800000001", "abc123");
        ChatRoomInfoActivity info = roomInfo(enterRoom(room.chatGroupId));
        // At index 23, after the 23 member cells, the manage cell must still be there, and tapping
        // it starts ChatMembersActivity.
        tap(item(info.findViewById(R.id.rv), 23));  // 23 members, then the manage cell
        nextStarted(ChatMembersActivity.class);
    }

    @Test
    public void theRoomsEntriesWaitForItsDetail() {
        login("13800000001", "abc123");
        ChatActivity chat = enterRoom("71000000001001");
        // The title only shows the room name once the chat has loaded its room, so the server is
        // stopped only after that.
        waitUntil(() -> "音乐发烧友".equals(text(chat.getWindow().getDecorView(), R.id.tv_title_name)));  // the chat knows its room
        stopServer();  // the room's detail does not load
        // The finally block restarts the server even when an assertion fails, so the tests that
        // follow have a running server.
        try {
            chat.findViewById(R.id.tv_right_button_preview).performClick();
            ChatRoomInfoActivity info = openNext(ChatRoomInfoActivity.class);
            tap(info, R.id.rl_scan);
            tap(info, R.id.rl_report);
            // While the detail is missing, neither the QR entry nor the report entry starts any
            // activity.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            startServer();
        }
    }
}
