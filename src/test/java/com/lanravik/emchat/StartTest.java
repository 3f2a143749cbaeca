/*
 * Checks the first-run route and the next launch in one test. The splash is given 600 ms of looper
 * time before it asks for the guide screen. The test jumps to page index 2, clicks that page's
 * visible button, and checks that the isSplash flag was stored and the main screen was asked for.
 * A second splash, reading the saved flag, must then go straight to main. This relies on AppTest
 * clearing SPUtils before the test, so that the first launch counts as a new user.
 */
package com.lanravik.emchat;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.lanravik.emchat.activity.BootPageActivity;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.activity.SplashActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash routes a new user through the guide, then straight to the main screen. */
public class StartTest extends AppTest {

    @Test
    public void firstRunGoesThroughTheGuideThenMain() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        BootPageActivity boot = openNext(BootPageActivity.class);

        ViewPager pager = boot.findViewById(R.id.vp_image);
        // Index 2 is the third page, the one this test expects to show the enter button.
        pager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.tv_to_login);
            if (button.getVisibility() == View.VISIBLE) {
                button.performClick();
            }
        }
        // This stored flag is what sends the second launch past the guide.
        assertTrue(SPUtils.getInstance().getBoolean("isSplash"));
        nextStarted(MainActivity.class);

        // The second launch runs in the same test so it reads the flag that was just saved, not a
        // cleared store.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        nextStarted(MainActivity.class);
    }
}
