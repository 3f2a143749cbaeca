package com.lanravik.emchat.account;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.chat.EMClient;
import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 6: log in with phone and password. */
public class LoginTest extends AppTest {

    @Test
    public void passwordLoginStoresTheUserAndLogsIntoChat() {
        login("13800000001", "abc123");
        assertTrue(LoginSharedPreferences.getInstance().getLoginStatus());
        assertEquals("1", SPUtils.getInstance().getString("userId"));
        assertEquals(server.tokenOf(1), SPUtils.getInstance().getString("token"));
        assertEquals("USER1", EMClient.getInstance().getCurrentUser());
    }
}
