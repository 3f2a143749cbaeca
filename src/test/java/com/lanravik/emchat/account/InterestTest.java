/*
 * Logs in as user 2, opens the Me tab (radio4), logs the chat client out, then opens the interests
 * screen from ll_dyn. It waits for the list to load from the server, selects the items at
 * positions 0 and 2 and submits. The test then checks the hobbies saved on the server and that the
 * chat session was restored as USER2.
 */
package com.lanravik.emchat.account;

import android.support.v7.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.ui.account.ChooseInterestActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Choose interests from the Me tab and save them, the chat session restored on the way. */
public class InterestTest extends AppTest {

    @Test
    public void chosenInterestsAreSaved() {
        login("13800000002", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.radio4);
        // The chat session is ended here so that the final assertion proves the interests entry
        // logged back in to chat.
        EMClient.getInstance().logout(true);
        tap(main, R.id.ll_dyn);
        ChooseInterestActivity choose = openNext(ChooseInterestActivity.class);
        RecyclerView rv = choose.findViewById(R.id.rv);
        // The wait is for more than two children because the child at index 2 is clicked; the rows
        // only appear once the server answers.
        waitUntil(() -> rv.getChildCount() > 2);
        rv.getChildAt(0).performClick();
        // Idling between the two clicks lets any work posted by the first selection run before the
        // second click.
        shadowOf(getMainLooper()).idle();
        rv.getChildAt(2).performClick();
        tap(choose, R.id.btn_submit);
        waitForToast("保存兴趣成功！");
        // The server must hold exactly these two hobbies, in this order.
        assertEquals(Arrays.asList("music", "food"), new ArrayList<>(server.user(2).hobbies));
        // the interests entry logs back in to chat with the stored chat account
        assertEquals("USER2", EMClient.getInstance().getCurrentUser());
    }
}
