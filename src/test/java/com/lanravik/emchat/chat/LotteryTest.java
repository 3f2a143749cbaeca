/*
 * Enters room 71000000001001 as the seeded user and checks the prize draw that the chat offers
 * through a dialog fragment tagged ActivityDialog, with 抽奖 shown in tv_pop. Tapping a card makes
 * the server add a prize record and credit the user's cash. After one second of looper time the
 * prize panel shows, with its amount and unit read together.
 */
package com.lanravik.emchat.chat;

import android.app.Dialog;
import android.app.DialogFragment;
import android.view.View;

import com.lanravik.emchat.ChatActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;

import java.math.BigDecimal;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Entering a room offers the user's pending draw (seed RC1001, 2元现金); a card is drawn. */
public class LotteryTest extends RoomTest {

    @Test
    public void drawsThePendingPrizeFromTheDialog() {
        login("13800000001", "abc123");
        ChatActivity chat = enterRoom("71000000001001");
        // The dialog fragment is added some time after the chat opens, so the test waits for the
        // tag before reading the dialog.
        waitUntil(() -> chat.getFragmentManager().findFragmentByTag("ActivityDialog") != null);
        Dialog dialog = ((DialogFragment) chat.getFragmentManager().findFragmentByTag("ActivityDialog")).getDialog();
        assertEquals("抽奖", text(chat.getWindow().getDecorView(), R.id.tv_pop));

        dialog.findViewById(R.id.image2).performClick();
        // The drawn card turns for a second, then the prize shows.
        waitUntil(() -> dialog.findViewById(R.id.luckDraw).getVisibility() == View.GONE);
        // After the draw, user 1 holds four prize records. The one at index 3, the last in the
        // list, must be P02.
        assertEquals(4, server.prizeRecords(1).size());
        assertEquals("P02", server.prizeRecords(1).get(3).get("praiseId"));
        // BigDecimal.equals also compares scale, so the cash must be exactly 14.50; a value of
        // 14.5 would fail here.
        assertEquals(new BigDecimal("14.50"), server.user(1).cash);
        // Moves the main looper's clock one second forward, which lets the card turn finish and
        // the prize panel appear.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_get_activity).getVisibility());
        // The money and money_type texts are joined, so 2 and 元 must read 2元 together.
        assertEquals("2元", text(dialog.findViewById(R.id.rl_get_activity), R.id.money)
                + text(dialog.findViewById(R.id.rl_get_activity), R.id.money_type));
    }
}
