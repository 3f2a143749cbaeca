package com.lanravik.emchat.circle;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.fragment.QuanziFragment;
import com.lanravik.emchat.fragment.quanzi.TalkListFragment;
import com.lanravik.mayn.emchat.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.lanravik.emchat.AppTest.item;
import static org.robolectric.Shadows.shadowOf;

/** What a finger does on the Circle screens, and what they show. */
final class Screens {

    /** The texts of one view (by id) in each item of the list. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) item(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** A finger pulling the view down (dy > 0) or up, then let go. */
    static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 3, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));  // a fling ends
    }

    /** The Circle tab's room list page: 0 recommended, 1 nearby. */
    static TalkListFragment page(MainActivity main, int index) {
        shadowOf(getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuanziFragment) {
                Fragment talk = f.getChildFragmentManager().getFragments().get(0);
                return (TalkListFragment) talk.getChildFragmentManager().getFragments().get(index);
            }
        }
        throw new AssertionError("no Circle tab");
    }

    static RecyclerView list(MainActivity main, int index) {
        return page(main, index).getView().findViewById(R.id.recycler_view);
    }
}
