/*
 * Covers both ways of logging in. The password test goes through AppTest.login and then checks the
 * login flag, the stored userId, a token equal to the one the server issued, and the chat user
 * USER1. The SMS test types a phone, asks for a code, types the code the server recorded and logs
 * in. It then checks that the main-screen intent clears the task and that user 2 is stored and
 * logged into chat.
 */
package com.lanravik.emchat.account;

import android.content.Intent;
import android.app.Activity;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.chat.EMClient;
import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone and password, or with phone and SMS code. */
public class LoginTest extends AppTest {

    @Test
    public void passwordLoginStoresTheUserAndLogsIntoChat() {
        login("13800000001", "abc123");
        assertTrue(LoginSharedPreferences.getInstance().getLoginStatus());
        assertEquals("1", SPUtils.getInstance().getString("userId"));
        // The stored token must equal the one the server issued for user 1, which shows it came
        // from the login response.
        assertEquals(server.tokenOf(1), SPUtils.getInstance().getString("token"));
        assertEquals("USER1", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void smsLoginWithTheCodeTheServerSent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800000002");
        // The code request reads the phone field, so the phone is typed first.
        tap(login, R.id.smsCodeBt);
        waitForToast("验证码已发送至13800000002");
        type(login, R.id.smsCodeEt, server.lastSmsCode("13800000002"));
        tap(login, R.id.btn_login);
        Intent main = nextStarted(MainActivity.class);
        // Masking keeps only the CLEAR_TASK bit, so the check passes whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);  // one main screen
        assertEquals("2", SPUtils.getInstance().getString("userId"));
        assertEquals("USER2", EMClient.getInstance().getCurrentUser());
    }
}
