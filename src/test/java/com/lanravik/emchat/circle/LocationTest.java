/*
 * Drives LocationActivity, the city picker, both when MainActivity's Circle tab starts it and on
 * its own. The first test checks the nine popular cities, jumps the A-Z list by touching its side
 * bar, searches by one character and picks the result. It then hands that result back to
 * MainActivity by hand and checks the label and the stored city id. The second test shows that a
 * city tapped while a search is still pending is the one returned. Screens.texts reads the texts
 * of a list's cells.
 */
package com.lanravik.emchat.circle;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.ui.message.LocationActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.lanravik.emchat.circle.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city picker from the Circle tab: popular cities, A-Z list with its side bar, search, the pick. */
public class LocationTest extends AppTest {

    @Test
    public void cityPickedFromTheListComesBackToTheCircleTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tv_select_city);
        // The request intent is kept so the picker's result can later be delivered to MainActivity
        // under it.
        Intent request = nextStarted(LocationActivity.class);
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, request).setup().get();

        RecyclerView popular = location.findViewById(R.id.rv_popular_city);
        assertEquals(Arrays.asList("北京市", "上海市", "广州市", "深圳市", "杭州市", "石家庄市", "武汉市", "南阳市", "成都市"),
                texts(popular, R.id.tv_city));
        RecyclerView cities = location.findViewById(R.id.rv_all_city);
        waitUntil(() -> cities.getAdapter().getItemCount() == 7);  // the headers' row and 6 cities
        LinearLayoutManager layout = (LinearLayoutManager) cities.getLayoutManager();
        // Position 5 is not laid out yet, so it can only come into view through the side-bar jump
        // below.
        assertNull(layout.findViewByPosition(5));
        View sideBar = location.findViewById(R.id.side_bar);
        // The same timestamp serves as both down time and event time for the single touch.
        long t = SystemClock.uptimeMillis();
        // The bar is treated as 26 equal letter bands, and 18.5 of 26 is the middle of the 19th
        // band, S. On a bar 520 px high the touch lands at y = 370, and x = 5 stays inside the
        // bar.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 18.5f / 26, 0));  // S
        shadowOf(getMainLooper()).idle();
        // After the jump, position 5 is laid out and holds 上海市.
        assertEquals("上海市", ((TextView) layout.findViewByPosition(5).findViewById(R.id.tv_city)).getText().toString());

        EditText search = location.findViewById(R.id.et_city_pinyin);
        search.setText("杭");
        // The search runs on the IME search action, not while typing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With the filter applied, the list holds the header row and the one matching city.
        waitUntil(() -> cities.getAdapter().getItemCount() == 2);
        TextView hangzhou = item(cities, 1).findViewById(R.id.tv_city);
        assertEquals("杭州市", hangzhou.getText().toString());
        tap(hangzhou);
        // Tapping a city puts its name in the result intent under cityName and finishes the
        // picker.
        assertEquals("杭州市", shadowOf(location).getResultIntent().getStringExtra("cityName"));
        assertTrue(location.isFinishing());

        // Passes the picker's result code and intent to MainActivity, as the system would when the
        // picker closes.
        shadowOf(main).receiveResult(request, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.tv_select_city)).getText().toString());
        waitUntil(() -> "3301".equals(SPUtils.getInstance().getString("cityId")));
    }

    @Test
    public void aCityTappedWhileTheNextSearchIsPendingIsTheOneShown() {
        // Starting with no intent shows that the picker also works when nothing started it for a
        // result.
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        RecyclerView cities = location.findViewById(R.id.rv_all_city);
        waitUntil(() -> cities.getAdapter().getItemCount() == 7);
        // The last of the six cities in the full list is taken before the search, so its view is
        // still the one bound to it.
        TextView last = item(cities, 6).findViewById(R.id.tv_city);
        EditText search = location.findViewById(R.id.et_city_pinyin);
        search.setText("杭");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        last.performClick();  // before the search answers
        // The result is the text of the tapped cell, whatever the pending search later puts in the
        // list.
        assertEquals(last.getText().toString(), shadowOf(location).getResultIntent().getStringExtra("cityName"));
    }
}
