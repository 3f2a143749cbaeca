package com.lanravik.emchat.core;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.api.RetrofitManager;
import com.lanravik.emchat.bean.AppVersionBean;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.ui.account.AccountInfoActivity;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.RegularUtils;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
    public void phoneAndPasswordRules() {
        assertTrue(RegularUtils.isMobile("13800000001"));
        assertFalse(RegularUtils.isMobile("1380000000"));
        assertFalse(RegularUtils.isMobile("23800000001"));
        assertTrue(RegularUtils.isPassword("abc123"));
        assertFalse(RegularUtils.isPassword("abc12"));
        assertFalse(RegularUtils.isPassword("abcdefgh"));
        assertFalse(RegularUtils.isPassword("abc 123"));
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
