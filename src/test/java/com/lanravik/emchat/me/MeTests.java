package com.lanravik.emchat.me;

import android.app.Activity;
import android.widget.TextView;

import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.mayn.emchat.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the Me area's tests share: logging in and opening the Me tab, reading texts and view toasts. */
public abstract class MeTests extends AppTest {

    /** Logs in as user 1 (小兰) and opens the Me tab of the main screen. */
    static MainActivity openMe() {
        login("13800000001", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio4).performClick();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for a toast made with ToastUtils.textToast (a custom view holding tv_toast). */
    static void waitForViewToast(String text) {
        waitUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && text.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString()));
    }
}
