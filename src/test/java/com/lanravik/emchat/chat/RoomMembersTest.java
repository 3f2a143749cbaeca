/*
 * Changes room membership through the room info member grid against the stub server. As master of
 * room 1004, user 1 selects 老王 in ChatMembersActivity and removes them, and user 2 drops out of
 * the room. From the profile of 阿杰, the third cell in room 1001, user 1 invites them into the
 * single room offered, 篮球约起来, which the server then lists as room 1004 with user 3 in it.
 */
package com.lanravik.emchat.chat;

import android.support.v7.widget.RecyclerView;

import com.lanravik.emchat.ui.account.AccountInfoActivity;
import com.lanravik.emchat.ui.message.ChatAddMembersActivity;
import com.lanravik.emchat.ui.message.ChatMembersActivity;
import com.lanravik.emchat.ui.message.ChatRoomInfoActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The master removes a member; a member's profile invites them into my room. */
public class RoomMembersTest extends RoomTest {

    @Test
    public void theMasterRemovesAMember() {
        login("13800000001", "abc123");
        ChatRoomInfoActivity info = roomInfo(enterRoom("71000000001004"));
        // Members 小兰 and 老王, then the master's manage cell.
        row(info.findViewById(R.id.rv), 2).performClick();
        // Row 2 of room 1004's grid, the manage cell, opens the member management screen.
        ChatMembersActivity members = openNext(ChatMembersActivity.class);
        RecyclerView list = members.findViewById(R.id.rv);
        // Waits until the list has loaded and its first row is 老王 before tapping it.
        waitUntil(() -> "老王".equals(text(row(list, 0), R.id.tv_room)));
        list.getChildAt(0).performClick();
        // A row tap followed by the button removes the member, and the success toast confirms it.
        members.findViewById(R.id.button).performClick();
        waitForToast("删除成功！");
        // On the server, user 2 has left room 1004.
        assertFalse(server.members(1004).contains(2));
    }

    @Test
    public void aMembersProfileInvitesThemIntoMyRoom() {
        login("13800000001", "abc123");
        ChatRoomInfoActivity info = roomInfo(enterRoom("71000000001001"));
        // In room 1001, row 2 is the member whose profile must read 阿杰 once it loads.
        row(info.findViewById(R.id.rv), 2).performClick();
        AccountInfoActivity profile = openNext(AccountInfoActivity.class);
        waitUntil(() -> "阿杰".equals(text(profile.getWindow().getDecorView(), R.id.tv_name)));

        profile.findViewById(R.id.bt_invite).performClick();
        ChatAddMembersActivity invite = openNext(ChatAddMembersActivity.class);
        RecyclerView rooms = invite.findViewById(R.id.rv);
        waitUntil(() -> "篮球约起来".equals(text(row(rooms, 0), R.id.tv_room)));
        // Only one room is offered for the invite.
        assertEquals(1, rooms.getChildCount());
        rooms.getChildAt(0).performClick();
        // Runs the main looper so the row tap has taken effect before the add button is pressed.
        shadowOf(getMainLooper()).idle();
        invite.findViewById(R.id.button).performClick();
        waitForToast("添加成功！");
        assertTrue(invite.isFinishing());
        // Once the add succeeds the invite screen closes, and user 3 is now a member of room 1004.
        assertTrue(server.members(1004).contains(3));
    }
}
