/*
 * Tests the app-update flow and the Settings screen against the fake server. updateDialog looks up
 * the dialog fragment tagged "update" and gives null while none is attached, so the tests poll it
 * with waitUntil. With the server's newer version, the dialog shows when MainActivity starts, and
 * its update button downloads the APK and starts an install intent. Settings toggles push, checks
 * the version, opens the password and privacy pages and logs out. With version code 1 on the
 * server, the check only shows a toast.
 */
package com.lanravik.emchat.me;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.chat.EMClient;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.ui.account.ChangePwdActivity;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.emchat.ui.me.WebViewActivity;
import com.lanravik.emchat.ui.me.setting.SettingActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check with the APK download, and Settings. */
public class SettingsTest extends MeTests {

    static DialogFragment updateDialog(AppCompatActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("update");
    }

    @Test
    public void startOffersTheNewVersionAndDownloadsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version check runs in the background, so the dialog appears some time after setup.
        waitUntil(() -> updateDialog(main) != null);
        TextView log = updateDialog(main).getDialog().findViewById(R.id.update_info);
        assertEquals("1. 新增聊天抽奖活动\n2. 修复已知问题", log.getText().toString());
        updateDialog(main).getDialog().findViewById(R.id.btn_update).performClick();

        // The download is expected in the external cache dir, under a name carrying the offered
        // version.
        File apk = new File(main.getExternalCacheDir(), "emchat-1.1.apk");
        // The install intent starts only after the download, so its arrival marks the file as
        // written.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The whole download landed: the file is 4096 bytes long.
        assertEquals(4096, apk.length());
    }

    @Test
    public void settingsSwitchPushCheckVersionAndLogOut() {
        MainActivity main = openMe();
        main.findViewById(R.id.ll_setting).performClick();
        SettingActivity settings = openNext(SettingActivity.class);
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());

        settings.findViewById(R.id.switch_push).performClick();
        // The default of true means a missing key would fail the check, so the click must really
        // have written false.
        assertFalse(SPUtils.getInstance().getBoolean("isPush", true));
        // Runs each click's posted work before the next click, so started intents and dialogs do
        // not pile up.
        shadowOf(getMainLooper()).idle();
        settings.findViewById(R.id.ll_check_version).performClick();
        waitUntil(() -> updateDialog(settings) != null);
        // Declines the update and goes on to the other entries.
        updateDialog(settings).getDialog().findViewById(R.id.btn_un_update).performClick();
        shadowOf(getMainLooper()).idle();
        settings.findViewById(R.id.change_pwd).performClick();
        nextStarted(ChangePwdActivity.class);
        shadowOf(getMainLooper()).idle();
        settings.findViewById(R.id.helpCustomer).performClick();
        // The privacy page opens as a WebViewActivity whose title comes from an extra.
        Intent privacy = nextStarted(WebViewActivity.class);
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        shadowOf(getMainLooper()).idle();

        settings.findViewById(R.id.btn_quit).performClick();
        nextStarted(LoginActivity.class);
        // Logging out clears the stored login flag and token, leaves the Hyphenate client with no
        // current user and finishes Settings.
        assertFalse(LoginSharedPreferences.getInstance().getLoginStatus());
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertNull(EMClient.getInstance().getCurrentUser());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void checkWithNothingNewerSaysSo() {
        // With version code 1 the server offers nothing newer, so the check must answer with a
        // toast and no dialog.
        server.setVersionCode(1);
        try {
            MainActivity main = openMe();
            main.findViewById(R.id.ll_setting).performClick();
            SettingActivity settings = openNext(SettingActivity.class);
            settings.findViewById(R.id.ll_check_version).performClick();
            waitForToast("已是最新版本");
            assertNull(updateDialog(settings));
        } finally {
            // Restores 2, the value the other tests here expect, in finally, so this holds even
            // when an assertion fails.
            server.setVersionCode(2);
        }
    }
}
