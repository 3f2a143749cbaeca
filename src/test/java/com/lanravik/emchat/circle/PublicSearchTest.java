/*
 * Searches public rooms from the Circle tab's search button as the seeded user. An empty search is
 * refused with a toast. A search for 周末 returns a single room with a join button and hides the
 * panel of recent and popular searches. Reopening the search screen lists 周末 as a recent search,
 * and tapping it runs the search again. Joining the result starts the room's chat, adds user 1 on
 * the server and closes the search screen.
 */
package com.lanravik.emchat.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.ChatActivity;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.ui.message.PublicSearchActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

import static com.lanravik.emchat.circle.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search public rooms from the Circle tab; recent searches; join a result. */
public class PublicSearchTest extends AppTest {

    @Test
    public void searchIsRememberedAndAResultIsJoined() {
        login("13800000001", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.iv_search);
        PublicSearchActivity search = openNext(PublicSearchActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        // The IME search action with nothing typed only shows the toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("请输入搜素关键字");

        box.setText("周末");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rv);
        // Results load asynchronously; the wait expects exactly one result.
        waitUntil(() -> texts(results, R.id.tv_name).equals(Collections.singletonList("周末去哪儿")));
        assertEquals(Arrays.asList("加入"), texts(results, R.id.tv_join));
        // The panel of recent and popular searches is hidden while results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.ll_lately_popular).getVisibility());

        // A new search screen is opened from MainActivity, and it must still list the earlier term
        // as recent.
        tap(main, R.id.iv_search);
        search = openNext(PublicSearchActivity.class);
        RecyclerView recent = search.findViewById(R.id.rv_lately);
        waitUntil(() -> texts(recent, R.id.tv_lately_search).equals(Collections.singletonList("周末")));
        // Tapping the recent entry reruns that search without any typing.
        tap(item(recent, 0));
        RecyclerView again = search.findViewById(R.id.rv);
        waitUntil(() -> texts(again, R.id.tv_name).equals(Collections.singletonList("周末去哪儿")));
        tap(item(again, 0));
        // Joining starts the chat with the room's chat id, 71000000001002, under userId. On the
        // server, user 1 becomes a member of room 1002, and the search screen finishes.
        assertEquals("71000000001002", nextStarted(ChatActivity.class).getStringExtra("userId"));
        assertTrue(server.members(1002).contains(1));
        assertTrue(search.isFinishing());
    }
}
