package com.lanravik.emchat.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;
import com.lanravik.emchat.ui.account.LoginActivity;

/**
 * The "android" object of the H5 pages. After a login, the page gets loginCallback(..) again from
 * base.WebViewActivity.onResume.
 */
public class JsToAndroid {

    private final Activity mActivity;

    public JsToAndroid(AgentWeb agentWeb, Activity activity, String param) {
        this.mActivity = activity;
    }

    /**
     * 页面需要登录
     */
    @JavascriptInterface
    public void login() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginActivity.start(mActivity);
            }
        });
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void close() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.finish();
            }
        });
    }
}
