/*
 * Walks the Circle tab's talk feed against the stub server. Logged out, the feed shows a short
 * list and a tap leads to login. Logged in, it shows my rooms, the winners banner and the adverts,
 * refreshes and pages the recommended list, and joins a nearby room. Two more cases change the
 * server between a load and the next action: a room dissolved before a join, and adverts cleared
 * before a refresh. Views inside the banners are found by child position.
 */
package com.lanravik.emchat.circle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.ChatActivity;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.base.WebViewActivity;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.lanravik.emchat.circle.Screens.drag;
import static com.lanravik.emchat.circle.Screens.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The talk feed: adverts, winners, my rooms, recommended and nearby rooms, joining one. */
public class TalkFeedTest extends AppTest {

    @Test
    public void feedShowsAdvertsWinnersMyRoomsAndRoomListsAndJoinsARoom() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView loggedOut = list(main, 0);
        // Logged out, the recommended list holds three items and my rooms stays hidden.
        waitUntil(() -> loggedOut.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, main.findViewById(R.id.cl_my_room).getVisibility());
        // Tapping an item while logged out must open login instead of joining.
        tap(item(loggedOut, 1));
        nextStarted(LoginActivity.class);

        login("13800000001", "abc123");
        // A fresh main screen is built after login, so it loads the logged-in state from scratch.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View myRooms = main.findViewById(R.id.cl_my_room);
        waitUntil(() -> myRooms.getVisibility() == View.VISIBLE);
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_my_room)).getAdapter().getItemCount());
        ViewGroup winners = main.findViewById(R.id.text_banner_view);
        waitUntil(() -> winners.getChildCount() == 3);
        // Each winner row keeps its text in the second child.
        assertEquals("小兰获得奶茶8.8折券", ((TextView) ((ViewGroup) winners.getChildAt(0)).getChildAt(1)).getText());

        ViewPager adverts = (ViewPager) ((ViewGroup) main.findViewById(R.id.rec_banner)).getChildAt(0);
        waitUntil(() -> adverts.getChildCount() == 2);
        // The first advert opens a room chat. The second opens a web page whose URL is the server
        // base plus the page path, ending in a question mark.
        adverts.getChildAt(0).performClick();
        assertEquals("71000000001001", nextStarted(ChatActivity.class).getStringExtra("userId"));
        adverts.getChildAt(1).performClick();
        assertEquals(server.baseUrl() + "page/activity.html?", nextStarted(WebViewActivity.class).getStringExtra("mUrl"));

        RecyclerView recommended = list(main, 0);
        waitUntil(() -> recommended.getAdapter().getItemCount() == 3);
        // Shrinking pageSize to 2 splits the three seeded rooms into a page of 2 and a page of 1,
        // so a load-more has something to fetch.
        Screens.page(main, 0).pageSize = 2;
        View refresh = main.findViewById(R.id.refresh_layout);
        // A downward pull refreshes, replacing the three items with the first page of two.
        drag(refresh, 400);
        waitUntil(() -> recommended.getAdapter().getItemCount() == 2);
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);  // a load-more offline loses no page
        drag(refresh, -1000);  // to the bottom of the feed, then pull up
        // The pull-up made offline must toast and keep the two rows.
        drag(refresh, -400);
        waitForToast("网络不可用");
        shadowOf(network).setActiveNetworkInfo(online);
        // Back online, the same pull loads the remaining room, which brings the list back to 3.
        drag(refresh, -400);
        waitUntil(() -> recommended.getAdapter().getItemCount() == 3);
        assertFalse(Screens.page(main, 0).isCanLoadMore());  // the last page came back short

        // tv_near switches to page 1, the nearby list.
        tap(main, R.id.tv_near);
        RecyclerView nearby = list(main, 1);
        waitUntil(() -> nearby.getAdapter().getItemCount() == 6);
        // Joining from the nearby list opens the chat and adds user 1 to room 1002, as the
        // category screen does.
        tap(item(nearby, 1));
        assertEquals("71000000001002", nextStarted(ChatActivity.class).getStringExtra("userId"));
        assertTrue(server.members(1002).contains(1));
    }

    @Test
    public void joiningARoomJustDissolvedShowsTheServersWord() {
        login("13800000001", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recommended = list(main, 0);
        waitUntil(() -> recommended.getAdapter().getItemCount() == 3);
        // The room is dissolved after the list has loaded, so the list still shows it. The tap
        // reaches the server, and the server's message becomes the toast.
        server.dissolve(1005);
        tap(item(recommended, 2));
        waitForToast("聊闲室不存在");
    }

    @Test
    public void advertsGoneOnRefreshLeaveNoOldSlideToTap() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager adverts = (ViewPager) ((ViewGroup) main.findViewById(R.id.rec_banner)).getChildAt(0);
        waitUntil(() -> adverts.getChildCount() == 2);
        ((List<?>) ReflectionHelpers.getField(server, "adverts")).clear();
        drag(main.findViewById(R.id.refresh_layout), 400);
        waitUntil(() -> adverts.getChildCount() == 0);
        stopServer();  // back to the seed's adverts for the other cases
        startServer();
    }
}
