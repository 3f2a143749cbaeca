/*
 * Each test signs in through a platform button on the login screen, which must open BindMobile.
 * bind() then asks for an SMS code and types the code the server recorded for that phone. The
 * phone number decides the branch. A number without an account shows the password panel ll_pwd and
 * creates a new user. A number that already has an account hides the panel and adds the binding to
 * that user. The assertions read the server's records and the stored userId.
 */
package com.lanravik.emchat.account;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.server.StubServer;
import com.lanravik.emchat.ui.account.BindMobile;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** WeChat/QQ/Weibo sign-in binds a phone, new (-4, with a password) or with an account (-3). */
public class BindMobileTest extends AppTest {

    /** Signs in on the platform button and asks BindMobile for a code to the phone. */
    static BindMobile bind(int platform, String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, platform);
        // openNext fails the test unless the platform button's next start request is for
        // BindMobile.
        BindMobile bind = openNext(BindMobile.class);
        type(bind, R.id.et_phone, phone);
        tap(bind, R.id.smsCodeBt);
        waitForToast("验证码已发送至" + phone);
        // The code is read from the server's record of the last code sent to this phone, so it is
        // the one the app must submit.
        type(bind, R.id.smsCodeEt, server.lastSmsCode(phone));
        return bind;
    }

    @Test
    public void weChatSignInBindsANewPhoneWithAPassword() {
        BindMobile bind = bind(R.id.iv_wechat, "13900000005");
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_pwd).getVisibility());
        type(bind, R.id.edt_pwd, "abc456");
        type(bind, R.id.edt_pwd_new, "abc456");
        tap(bind, R.id.btn_commit);
        nextStarted(MainActivity.class);
        StubServer.User user = server.userByMobile("13900000005");
        assertEquals(StubServer.md5("abc456"), user.passwordMd5);
        // A WeChat binding is stored with loginType "1", and the QQ test below expects "2".
        assertEquals("1", user.bindings.get(0).get("loginType"));
        assertEquals(String.valueOf(user.id), SPUtils.getInstance().getString("userId"));
    }

    @Test
    public void qqSignInBindsAPhoneThatHasAnAccount() {
        // The server's user 1 owns this number, so the bind takes the existing-account branch with
        // no password panel.
        BindMobile bind = bind(R.id.iv_qq, "13800000001");
        assertEquals(View.GONE, bind.findViewById(R.id.ll_pwd).getVisibility());
        tap(bind, R.id.btn_commit);
        nextStarted(MainActivity.class);
        waitForToast("您已成功登录了，欢迎进入");
        assertEquals("2", server.user(1).bindings.get(0).get("loginType"));
        assertEquals("1", SPUtils.getInstance().getString("userId"));
    }
}
