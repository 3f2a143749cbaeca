package com.lanravik.emchat.core;

import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.api.MrApiService;
import com.lanravik.emchat.api.RetrofitManager;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.RegistBean;
import com.lanravik.emchat.bean.me.UserBean;
import com.lanravik.emchat.utils.AppUtils;

import org.junit.Test;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;

/** The round trip every job rests on: register with the code the server sent, then log in. */
public class ServerRoundTripTest extends AppTest {

    @Test
    public void registerWithTheSentCodeThenLogIn() {
        MrApiService api = RetrofitManager.sApiService();
        HashMap<String, String> sms = new HashMap<>();
        sms.put("mobile", "13900000009");
        sms.put("templateCode", "SMS_137390044");
        sms.put("flag", "N");
        assertEquals(1, api.sendSms(sms).blockingFirst().getCode());

        HashMap<String, String> register = new HashMap<>();
        register.put("mobile", "13900000009");
        register.put("password", AppUtils.getMd5Encode("pass1234"));
        register.put("verifyCode", server.lastSmsCode("13900000009"));
        register.put("terminalType", "1");
        register.put("deviceToken", "");
        BaseBean<RegistBean> registered = api.register(register).blockingFirst();
        assertEquals(1, registered.getCode());

        HashMap<String, String> login = new HashMap<>();
        login.put("loginName", "13900000009");
        login.put("password", AppUtils.getMd5Encode("pass1234"));
        BaseBean<UserBean> loggedIn = api.login(login).blockingFirst();
        assertEquals(1, loggedIn.getCode());
        assertEquals(registered.getData().getInfo().getUserId(), loggedIn.getData().getUser().getUserId());
    }
}
