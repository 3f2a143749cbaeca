/*
 * Feeds location fixes from fix straight into MainActivity's location listener and checks the city
 * stored under cityName in SPUtils and shown in tv_select_city. The first fix is taken as it is,
 * without asking. A fix in another city opens the switch dialog, and confirming it stores and
 * shows the new city. The cityId is stored asynchronously after the name, so each id is waited
 * for.
 */
package com.lanravik.emchat.circle;

import android.app.DialogFragment;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SPUtils;
import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The located city is stored; a fix in another city offers to switch, and the switch shows on Circle. */
public class CitySwitchTest extends AppTest {

    @Test
    public void locatedCityIsStoredAndAnotherCityCanBeSwitchedTo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fix sets the city at once.
        main.mLocationListener.onLocationChanged(fix("上海市"));
        assertEquals("上海市", SPUtils.getInstance().getString("cityName"));
        assertEquals("上海市", ((TextView) main.findViewById(R.id.tv_select_city)).getText().toString());
        // No switch dialog is created for the first fix, so the field is still null.
        assertNull(main.citySwitchDialogFragment);
        waitUntil(() -> "3101".equals(SPUtils.getInstance().getString("cityId")));  // its id, before the next fix

        main.mLocationListener.onLocationChanged(fix("北京市"));
        // Runs the main looper so the switch dialog fragment is committed before it is looked up
        // by its tag.
        shadowOf(getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag("citySwitchDialogFragment");
        assertEquals("定位到您的当前城市为“北京市”,确定切换到当前城市吗?",
                ((TextView) dialog.getDialog().findViewById(R.id.tv_location_city)).getText().toString());
        // tv_determine confirms the switch. Name and label change at once, and the id follows
        // later.
        dialog.getDialog().findViewById(R.id.tv_determine).performClick();

        assertEquals("北京市", SPUtils.getInstance().getString("cityName"));
        assertEquals("北京市", ((TextView) main.findViewById(R.id.tv_select_city)).getText().toString());
        waitUntil(() -> "1101".equals(SPUtils.getInstance().getString("cityId")));
    }

    /**
     * Every fix has the same coordinates, so fixes differ only by city name. The switch offered
     * above is driven by that name alone.
     */
    static AMapLocation fix(String city) {
        // The provider name is empty because no test here reads it.
        AMapLocation location = new AMapLocation("");
        location.setLatitude(31.2);
        location.setLongitude(121.4);
        location.setCity(city);
        return location;
    }
}
