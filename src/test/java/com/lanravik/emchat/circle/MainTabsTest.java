/*
 * Checks MainActivity's bottom tabs and the Circle tab's inner tabs by asking the fragment
 * managers which fragment of a given type is visible. Before login, Messages and Me start
 * LoginActivity and Shop stays showing. After login, in the same activity, those two tabs show
 * their fragments. The version-update dialog is then dismissed, and back must be pressed twice to
 * leave. The gossip and radio tabs show fixed cards.
 */
package com.lanravik.emchat.circle;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.fragment.MessageFragment;
import com.lanravik.emchat.fragment.QuanziFragment;
import com.lanravik.emchat.fragment.ShopFragment;
import com.lanravik.emchat.fragment.UserInfoFragment;
import com.lanravik.emchat.fragment.quanzi.GossipFragment;
import com.lanravik.emchat.fragment.quanzi.RadioFragment;
import com.lanravik.emchat.fragment.quanzi.TalkFragment;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.lanravik.emchat.circle.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs; Messages and Me need a login; back twice leaves. The Circle tab's tabs. */
public class MainTabsTest extends AppTest {

    @Test
    public void tabsOpenCircleAndShopFreelyAndMessagesAndMeAfterLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Circle is the tab shown when the activity starts.
        assertTrue(shown(main, QuanziFragment.class));
        tap(main, R.id.radio3);
        assertTrue(shown(main, ShopFragment.class));
        tap(main, R.id.radio1);
        // Without a login, the Messages tab starts LoginActivity instead of switching.
        nextStarted(LoginActivity.class);
        tap(main, R.id.radio4);
        nextStarted(LoginActivity.class);
        // Both refused tabs leave Shop showing.
        assertTrue(shown(main, ShopFragment.class));

        // Logging in does not recreate the activity, so the login is checked each time a tab is
        // tapped.
        login("13800000001", "abc123");
        tap(main, R.id.radio1);
        assertTrue(shown(main, MessageFragment.class));
        tap(main, R.id.radio4);
        assertTrue(shown(main, UserInfoFragment.class));
        tap(main, R.id.radio2);
        assertTrue(shown(main, QuanziFragment.class));

        // The update dialog is added some time after start and has to be dismissed before back
        // presses are tested.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        DialogFragment update = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("update");
        shadowOf(getMainLooper()).idle();
        // The dialog is at least 280 dp wide. At a density of 2 that means at least 560 px.
        assertTrue(update.getView().getWidth() >= 280 * main.getResources().getDisplayMetrics().density);
        update.getDialog().findViewById(R.id.btn_un_update).performClick();  // the version check's dialog, first
        shadowOf(getMainLooper()).idle();
        main.onBackPressed();
        // The first back press only shows the exit toast and leaves the activity open.
        waitForToast("再按一次退出聊闻室");
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The second press finishes the activity.
        assertTrue(main.isFinishing());
    }

    /** The Circle tab's own tabs; gossip and radio show their fixed cards. */
    @Test
    public void circleSwitchesBetweenTalkGossipAndRadio() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment 0 of the activity's manager is the Circle fragment, whose child manager holds
        // the talk, gossip and radio tabs in that order.
        Fragment circle = main.getSupportFragmentManager().getFragments().get(0);
        tap(main, R.id.tv_gossip);
        assertTrue(shownIn(circle, GossipFragment.class) && !shownIn(circle, TalkFragment.class));
        // Child fragment 1 is the gossip tab, and its list shows fixed cards.
        RecyclerView gossip = circle.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_common);
        assertEquals(Arrays.asList("购物", "美食", "美容院", "旅行"), texts(gossip, R.id.tv_room));
        // Member counts are fixed text on each card, in the same order as the names.
        assertEquals(Arrays.asList("180人", "154人", "154人", "154人"), texts(gossip, R.id.tv_number));
        tap(main, R.id.tv_radio);
        assertTrue(shownIn(circle, RadioFragment.class) && !shownIn(circle, GossipFragment.class));
        RecyclerView radio = circle.getChildFragmentManager().getFragments().get(2).getView().findViewById(R.id.rv_common);
        // The radio tab's fourth card is also 旅行.
        assertEquals("旅行", texts(radio, R.id.tv_room).get(3));
        tap(main, R.id.tv_chat);
        assertTrue(shownIn(circle, TalkFragment.class) && !shownIn(circle, RadioFragment.class));
    }

    /**
     * True if any added fragment is of the given type and visible. It is false when nothing
     * matches, including when no fragment has been added yet.
     */
    static boolean shown(MainActivity main, Class<?> type) {
        return main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.isVisible());
    }

    /**
     * Does the same lookup in the child manager of a parent fragment, for tabs nested inside
     * Circle.
     */
    static boolean shownIn(Fragment parent, Class<?> type) {
        return parent.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.isVisible());
    }
}
