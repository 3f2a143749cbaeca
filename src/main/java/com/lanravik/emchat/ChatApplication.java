/*
 * Application entry point. onCreate keeps the application context for static access, starts the
 * utility library and preferences, begins push registration and then sets up the chat client
 * through DemoHelper. The push token arrives later through a callback and is stored in a static
 * field that getDeviceToken reads.
 */
package com.lanravik.emchat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.lanravik.emchat.utils.PreferenceManager;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class ChatApplication extends Application {

    private static final String TAG = "ChatApplication";

    private static Context context;
    private static String deviceToken = "";

    /**
     * 主界面，MainActivity 创建时设置
     */
    public static Activity mainActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext() returns null until this line runs.
        context = getApplicationContext();
        Utils.init(this);
        PreferenceManager.init(this);
        initPush();
        DemoHelper.getInstance().init(this);
    }

    private void initPush() {
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String token) {
                // A null token keeps the previous value, which is "" until the first success.
                if (token != null) {
                    deviceToken = token;
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e(TAG, "推送注册失败: " + s + " " + s1);
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 友盟推送的设备号，注册成功前为 ""
     */
    public static String getDeviceToken() {
        return deviceToken;
    }
}
