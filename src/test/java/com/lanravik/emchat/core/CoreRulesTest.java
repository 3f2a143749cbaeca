package com.lanravik.emchat.core;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.api.RetrofitManager;
import com.lanravik.emchat.bean.AppVersionBean;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.ui.account.AccountInfoActivity;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.emchat.ui.account.RegistActivity;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The rules beneath every screen: the reply envelope, the input checks, the request routing. */
public class CoreRulesTest extends AppTest {

    private Activity profile(String id) {
        Intent intent = new Intent().putExtra("id", id);
        return Robolectric.buildActivity(AccountInfoActivity.class, intent).setup().get();
    }

    @Test
    public void envelopeCodeOnePassesTheDataOnAndAnotherCodeShowsTheServersMessage() {
        login("13800000001", "abc123");
        Activity own = profile("1");
        waitUntil(() -> "小兰".contentEquals(((TextView) own.findViewById(R.id.tv_name)).getText()));

        profile("999");
        waitForToast("用户不存在");
    }

    @Test
    public void expiredTokenOpensTheSwitchDialog() {
        login("13800000001", "abc123");
        server.expireTokens(1);
        Activity own = profile("1");
        waitUntil(() -> own.getFragmentManager().findFragmentByTag("ActivityDialog") != null);
    }

    @Test
    public void aPhoneThatIsNoMobileAndALettersOnlyPasswordAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_account);
        type(login, R.id.et_phone_account, "23800000001");
        type(login, R.id.edt_pwd, "abc123");
        tap(login, R.id.btn_login);
        waitForToast("请输入正确手机号！");

        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.et_phone, "13900000003");
        type(regist, R.id.smsCodeEt, "123456");
        type(regist, R.id.edt_pwd, "abcdefgh");
        type(regist, R.id.edt_pwd_new, "abcdefgh");
        tap(regist, R.id.btn_regist);
        waitForToast("密码必须为6-20位的数字和字母的组合");
    }

    @Test
    public void versionCheckAtItsAbsoluteAddressReachesTheConfiguredBase() {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("packageName", "com.lanravik.mayn.emchat");
        map.put("secret", NetWorkUtils.getSecret(map));
        BaseBean<AppVersionBean> reply = RetrofitManager.sApiService().getApkVersion(map).blockingFirst();
        assertEquals(1, reply.getCode());
        assertNotNull(reply.getData());
    }
}
