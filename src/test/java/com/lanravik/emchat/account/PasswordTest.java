/*
 * Covers the two ways a password changes. In the reset flow, the forgot-password link opens
 * ForgotPassWord, the server's recorded code is verified, and ResetPassWord takes the new
 * password, shows a toast and closes itself; logging in with the new password must then reach
 * main. In the change flow, Settings opens ChangePwdActivity, and a successful change asks for the
 * login screen and stores the new hash. It also clears the login flag and logs the chat client
 * out.
 */
package com.lanravik.emchat.account;

import com.hyphenate.chat.EMClient;
import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.server.StubServer;
import com.lanravik.emchat.ui.account.ChangePwdActivity;
import com.lanravik.emchat.ui.account.ForgotPassWord;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.emchat.ui.account.ResetPassWord;
import com.lanravik.emchat.ui.me.setting.SettingActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Reset a forgotten password; change the password from Settings. */
public class PasswordTest extends AppTest {

    @Test
    public void forgottenPasswordIsResetThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forgetPwd);
        ForgotPassWord forgot = openNext(ForgotPassWord.class);
        type(forgot, R.id.et_phone, "13800000002");
        tap(forgot, R.id.smsCodeBt);
        waitForToast("验证码已发送至13800000002");
        type(forgot, R.id.smsCodeEt, server.lastSmsCode("13800000002"));
        // Submitting a correct code must lead to the reset screen; openNext fails the test
        // otherwise.
        tap(forgot, R.id.btn_submint);
        ResetPassWord reset = openNext(ResetPassWord.class);
        type(reset, R.id.edt_pwd, "new456");
        type(reset, R.id.edt_pwd_new, "new456");
        tap(reset, R.id.btn_submint);
        waitForToast("重置成功，请登录！");
        // After a successful reset, the reset screen finishes itself.
        assertTrue(reset.isFinishing());
        // login() waits for the main screen, so it fails unless the server accepts the new
        // password.
        login("13800000002", "new456");
    }

    @Test
    public void changedPasswordLogsOutToLogin() {
        // The server lives for the whole class and the other test changes user 2's password, so
        // this test works on user 3 to keep the two changes apart.
        login("13800000003", "abc123");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.change_pwd);
        ChangePwdActivity change = openNext(ChangePwdActivity.class);
        type(change, R.id.et_old_psd, "abc123");
        type(change, R.id.et_new_pwd, "abc789");
        type(change, R.id.et_new_pwd_confirm, "abc789");
        tap(change, R.id.btn_confirm);
        nextStarted(LoginActivity.class);
        waitForToast("重置成功，请重新登录！");
        assertTrue(change.isFinishing());
        // The server keeps only the MD5 of the password, so the expected value is hashed the same
        // way.
        assertEquals(StubServer.md5("abc789"), server.user(3).passwordMd5);
        assertFalse(LoginSharedPreferences.getInstance().getLoginStatus());
        // A null current user means the password change also ended the chat session.
        assertNull(EMClient.getInstance().getCurrentUser());
    }
}
