/*
 * Registration and the register screen's checks. openRegist() goes from the login screen to
 * RegistActivity and checks that the login screen closes on the way. A full registration with the
 * server's code must ask for ChooseInterestActivity, store the new user's id and login flag, and
 * log into chat as "USER" plus that id. With the server stopped, the failure toast must appear and
 * the loading dialog must be closed. The last test walks through the client-side checks and then a
 * wrong code, which must leave no user created.
 */
package com.lanravik.emchat.account;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.chat.EMClient;
import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.server.StubServer;
import com.lanravik.emchat.ui.account.ChooseInterestActivity;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.emchat.ui.account.RegistActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register with an SMS code, then on to choosing interests; and the register screen's checks. */
public class RegistTest extends AppTest {

    static RegistActivity openRegist() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_right_button_preview);
        // The login screen is finished here, so no login screen stays underneath once a
        // registration completes.
        assertTrue(login.isFinishing());  // no login screen under a completed registration
        return openNext(RegistActivity.class);
    }

    @Test
    public void registerWithSmsCodeLogsInAndOffersInterests() {
        RegistActivity regist = openRegist();
        type(regist, R.id.et_phone, "13900000001");
        tap(regist, R.id.smsCodeBt);
        waitForToast("验证码已发送至13900000001");
        type(regist, R.id.smsCodeEt, server.lastSmsCode("13900000001"));
        type(regist, R.id.edt_pwd, "abc456");
        type(regist, R.id.edt_pwd_new, "abc456");
        tap(regist, R.id.btn_regist);
        // A successful registration goes on to interest choice, not straight to the main screen.
        nextStarted(ChooseInterestActivity.class);
        waitForToast("恭喜您，注册成功！");
        StubServer.User user = server.userByMobile("13900000001");
        assertEquals(StubServer.md5("abc456"), user.passwordMd5);
        assertEquals(String.valueOf(user.id), SPUtils.getInstance().getString("userId"));
        assertTrue(LoginSharedPreferences.getInstance().getLoginStatus());
        assertEquals("USER" + user.id, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void failedRegisterRequestClosesTheLoadingDialog() {
        RegistActivity regist = openRegist();
        type(regist, R.id.et_phone, "13900000003");
        // No code was requested here; the request never reaches a server anyway, because the
        // server is stopped first.
        type(regist, R.id.smsCodeEt, "1234");
        type(regist, R.id.edt_pwd, "abc456");
        type(regist, R.id.edt_pwd_new, "abc456");
        // stopServer and startServer are AppTest's static methods on the shared server. Restarting
        // in finally gives later tests in this class a running server even if the wait fails.
        stopServer();
        try {
            tap(regist, R.id.btn_regist);
            waitForToast("抱歉，网络开小差了，请稍后重试");
        } finally {
            startServer();
        }
        // The latest dialog is the loading dialog shown for the request, and it must be closed
        // after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void phoneAndPasswordMistakesAreToldAndWrongCodeIsRefused() {
        RegistActivity regist = openRegist();
        // Asking for a code with an empty phone field must give the "enter a phone number" toast.
        tap(regist, R.id.smsCodeBt);
        waitForToast("请输入手机号码！");
        // A 7-digit number is rejected as malformed before any code is requested.
        type(regist, R.id.et_phone, "1390000");
        tap(regist, R.id.smsCodeBt);
        waitForToast("请输入正确手机号！");

        type(regist, R.id.et_phone, "13900000002");
        tap(regist, R.id.smsCodeBt);
        waitForToast("验证码已发送至13900000002");
        // Appending "0" guarantees the code differs from the one the server sent.
        type(regist, R.id.smsCodeEt, server.lastSmsCode("13900000002") + "0");
        type(regist, R.id.edt_pwd, "abc456");
        // The mismatched confirmation is reported while the code is also wrong, so the password
        // check comes before the code is judged.
        type(regist, R.id.edt_pwd_new, "abc457");
        tap(regist, R.id.btn_regist);
        waitForToast("两次密码不一致！");
        // With the passwords now matching, only the wrong code remains, so the register attempt
        // must be refused for that.
        type(regist, R.id.edt_pwd_new, "abc456");
        tap(regist, R.id.btn_regist);
        waitForToast("验证码错误");
        // The refused attempt must not create an account for this phone on the server.
        assertNull(server.userByMobile("13900000002"));
    }
}
