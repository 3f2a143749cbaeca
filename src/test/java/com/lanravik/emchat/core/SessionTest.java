/*
 * Checks that two ways of losing a session each start the login screen. One is a disconnect
 * reported as a login on another device; the other is an account the server marks as disabled.
 */
package com.lanravik.emchat.core;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMHub;
import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.emchat.ui.message.LocationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** A session lost to another device, and a disabled account, send the user back to log in. */
public class SessionTest extends AppTest {

    @Test
    public void loginOnAnotherDeviceOpensLogin() {
        login("13800000001", "abc123");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Starts made during setup are cleared, so the login screen found next comes from the
        // disconnect.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        EMHub.disconnect("USER1", EMError.USER_LOGIN_ANOTHER_DEVICE);
        nextStarted(LoginActivity.class);
    }

    @Test
    public void disabledAccountOpensLogin() {
        login("13800000002", "abc123");
        // The account is disabled after login, so only a screen opened afterwards can run into it.
        server.setDisabled(2, true);
        Robolectric.buildActivity(LocationActivity.class).setup();
        nextStarted(LoginActivity.class);
    }
}
