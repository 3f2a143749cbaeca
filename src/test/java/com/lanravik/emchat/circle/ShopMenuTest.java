/*
 * Checks the Shop tab's two drop-down menus by walking their view tree by position. The menu's
 * first child holds the title views and its second child holds the container of drop-down panels.
 * pick opens a menu by its title and finds the visible list in the last panel. It taps an entry
 * and checks that the panel closed. The test then asserts that each title follows the pick.
 */
package com.lanravik.emchat.circle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The Shop tab's drop-down menus; a pick becomes the menu's title, 不限 its default. */
public class ShopMenuTest extends AppTest {

    @Test
    public void pickedEntryTitlesItsMenuAndUnlimitedRestoresTheTitle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.radio3);
        ViewGroup menu = main.findViewById(R.id.dropDownMenu);
        // Titles are reached by index: child 0 is the sort title and child 1 is the filter title.
        // If that order changes, the casts and assertions break.
        TextView sort = (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(0);
        TextView filter = (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(1);
        assertEquals("智能排序", sort.getText().toString());
        assertEquals("筛选", filter.getText().toString());

        pick(menu, filter, 2, "企业商家");
        assertEquals("企业商家", filter.getText().toString());
        pick(menu, sort, 2, "人气最高");
        assertEquals("人气最高", sort.getText().toString());
        // Picking 不限 at index 0 must bring back the default title 智能排序 rather than show 不限 itself.
        pick(menu, sort, 0, "不限");
        assertEquals("智能排序", sort.getText().toString());
    }

    /** Opens the menu by its title, taps the entry, and sees the menu close. */
    static void pick(ViewGroup menu, TextView title, int index, String entry) {
        tap(title);
        ViewGroup container = (ViewGroup) menu.getChildAt(1);
        // The container's last child is taken as the panel that drops down.
        ViewGroup dropped = (ViewGroup) container.getChildAt(container.getChildCount() - 1);
        assertEquals(View.VISIBLE, dropped.getVisibility());
        ListView list = null;
        // The lists of all menus share one panel, and only the visible one belongs to the menu
        // just opened. If none is visible, list stays null and the next line fails.
        for (int i = 0; i < dropped.getChildCount(); i++) {
            if (dropped.getChildAt(i).getVisibility() == View.VISIBLE) {
                list = (ListView) dropped.getChildAt(i);
            }
        }
        View row = list.getChildAt(index);
        assertEquals(entry, ((TextView) row).getText().toString());
        // Position and id are both passed as index, so the click reaches the same row that was
        // checked.
        list.performItemClick(row, index, index);
        assertEquals(View.GONE, dropped.getVisibility());
    }
}
