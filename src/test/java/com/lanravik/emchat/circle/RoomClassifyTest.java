/*
 * Drives the room-category screen against the stub server that AppTest holds. The first case logs
 * in and opens the category screen from the main screen's more link. It switches to another
 * category, searches within it and joins a room. The second case empties the category dictionary
 * and checks that the screen copes without an Rx error. Loads finish asynchronously, so each check
 * polls with waitUntil; rooms builds the polled condition by comparing the room grid's texts with
 * an expected list.
 */
package com.lanravik.emchat.circle;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.ChatActivity;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.ui.message.RoomClassifyActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static com.lanravik.emchat.circle.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Room categories from the talk feed, a search inside one, and a join. */
public class RoomClassifyTest extends AppTest {

    @Test
    public void categoryShowsItsRoomsSearchesWithinItAndJoinsOne() {
        // Logging in first means the join at the end is recorded on the server as member 1 of room
        // 1002.
        login("13800000001", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tv_more);
        // The more link must start the category screen with isRecommend "1". The screen is then
        // built from that same intent, so it gets the extras the app passed.
        Intent intent = nextStarted(RoomClassifyActivity.class);
        assertEquals("1", intent.getStringExtra("isRecommend"));
        RoomClassifyActivity classify = Robolectric.buildActivity(RoomClassifyActivity.class, intent).setup().get();

        RecyclerView categories = classify.findViewById(R.id.follow_category_rv);
        // All six categories must arrive before any tap; a tap made earlier would land on an empty
        // or partial list.
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 6);
        // The first category's rooms load without any tap, so the grid starts with one room.
        waitUntil(rooms(classify, "音乐发烧友"));
        // Position 3 is the fourth category; the grid must switch to that category's rooms.
        tap(item(categories, 3));  // 旅行
        waitUntil(rooms(classify, "周末去哪儿"));

        EditText search = classify.findViewById(R.id.et_search);
        search.setText("吃货");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A term that matches nothing in this category must empty the grid, not leave the old
        // rooms. rooms with no names waits for an empty list.
        waitUntil(rooms(classify));
        // The search stays inside the chosen category, so this term brings back the same single
        // room.
        search.setText("周末");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(rooms(classify, "周末去哪儿"));

        // Tapping the only room both joins it on the server and opens its chat, and both effects
        // are checked.
        tap(item(classify.findViewById(R.id.rv), 0));
        assertEquals("71000000001002", nextStarted(ChatActivity.class).getStringExtra("userId"));
        assertTrue(server.members(1002).contains(1));
    }

    @Test
    public void noCategoriesLeaveAnEmptyList() {
        // Clearing the group_type dictionary makes the category request return no entries at all.
        server.dict("group_type").clear();
        List<Throwable> crashes = new ArrayList<>();  // what an Rx callback throws on the main thread
        // Rx errors that would otherwise go to its global handler are collected here instead. A
        // list whose toString is "[]" then proves none were raised.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            RoomClassifyActivity classify = Robolectric.buildActivity(RoomClassifyActivity.class).setup().get();
            RecyclerView categories = classify.findViewById(R.id.follow_category_rv);
            // The adapter is set even for an empty answer, so the wait ends and the count can be
            // read as zero.
            waitUntil(() -> categories.getAdapter() != null);
            assertEquals(0, categories.getAdapter().getItemCount());
            assertEquals("[]", crashes.toString());
        } finally {
            // Resetting the handler and restarting the server undo both changes. The other cases
            // then see normal Rx error handling and the seeded dictionary.
            RxJavaPlugins.setErrorHandler(null);
            stopServer();
            startServer();
        }
    }

    /** The category's room grid shows exactly these rooms. */
    static Callable<Boolean> rooms(RoomClassifyActivity classify, String... names) {
        // Returns a condition rather than a result, so waitUntil re-reads the grid on every poll.
        // List.equals compares by position, so order counts, and no names means an empty grid.
        return () -> Arrays.asList(names).equals(texts(classify.findViewById(R.id.rv), R.id.tv_room));
    }
}
