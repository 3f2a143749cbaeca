package com.lanravik.emchat.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.mayn.emchat.R;

import com.luck.picture.lib.PictureSelectorActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the Me area's tests share: logging in and opening the Me tab, finding views and list rows. */
public abstract class MeTests extends AppTest {

    /** Logs in as user 1 (小兰) and opens the Me tab of the main screen. */
    static MainActivity openMe() {
        return openMe("13800000001");
    }

    static MainActivity openMe(String phone) {
        login(phone, "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio4).performClick();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** The views of a type under root, in layout order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The list row (laid out) whose text view textId reads text, once it shows. */
    static View row(RecyclerView list, int textId, String text) {
        View[] row = new View[1];
        waitUntil(() -> {
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(textId);
                if (t != null && text.equals(t.getText().toString())) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /**
     * Answers the picture picker that host opened (the gallery or the camera) with result, as the
     * system would, and hands the picker's answer back to host.
     */
    static void pickPicture(Activity host, Intent result) {
        Intent request = nextStarted(PictureSelectorActivity.class);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request).setup().get();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, result);
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
