/*
 * Shows the page named by the "mUrl" extra inside an AgentWeb container placed in mLlScheduling.
 * initView appends query parameters to that address, including user id and token when logged in
 * plus a timestamp. It then loads the result, enables JavaScript and exposes a JsToAndroid object
 * to the page under the name "android". On each resume it calls the page's loginCallback with the
 * stored user id and token, but only when the current page has the same scheme, host and port as
 * mUrl.
 */
package com.lanravik.emchat.base;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.lanravik.emchat.utils.JsToAndroid;
import com.lanravik.emchat.widget.ObservableWebView;
import com.lanravik.mayn.emchat.R;
import com.just.agentweb.AgentWeb;

public class WebViewActivity extends BaseActivity implements ObservableWebView.OnScrollChangedCallback {

    @BindView(R.id.ll_Scheduling)
    LinearLayout mLlScheduling;

    protected AgentWeb mAgentWeb;
    protected ObservableWebView webView;
    private String mUrl, mRequestUrl;

    @Override
    public int initLayoutId() {
        return R.layout.activity_ds_webview;
    }

    @Override
    public void initView() {
        super.initView();
        mUrl = getIntent().getStringExtra("mUrl");
        if(LoginSharedPreferences.getInstance().getLoginStatus()){
            mRequestUrl = String.format("%splatform=1&share=0&userId=%s&token=%s&clear_cache=%s", mUrl,AppGetSp.getUserId(),AppGetSp.getToken(), System.currentTimeMillis());
        }else{
            // clear_cache takes the current time, so each load requests a different address.
            mRequestUrl = String.format("%splatform=1&share=0&clear_cache=%s", mUrl, System.currentTimeMillis());
        }

        // Created here and handed to AgentWeb, so this class keeps its own reference for settings,
        // the client and scroll callbacks.
        webView = new ObservableWebView(this);
        Log.i("mRequestUrl", mUrl);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLlScheduling, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
            .setWebView(webView)
            .createAgentWeb()
            .ready()
            .go(mRequestUrl);

        // These settings are applied after go has already started the load.
        WebSettings webSettings = webView.getSettings();
        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        //适应屏幕
        webSettings.setUseWideViewPort(true);

        // Both overrides only delegate to the superclass.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        // Page scripts reach JsToAndroid's exposed methods through window.android.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JsToAndroid(mAgentWeb,this, ""));
        webView.setOnScrollChangedCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token goes only to a page of the origin (scheme, host, port) this screen was opened for.
        Uri page = Uri.parse(String.valueOf(webView.getUrl())), own = Uri.parse(String.valueOf(mUrl));
        if (!TextUtils.equals(page.getScheme(), own.getScheme()) || !TextUtils.equals(page.getHost(), own.getHost())
                || page.getPort() != own.getPort()) {
            return;
        }
        Log.i("loginCallback","loginCallback({\'code\':" + 1 + ",\'userId\':" + AppGetSp.getUserId() + "})");
        // Runs asynchronously; the user id is inserted without quotes, and the callback only logs
        // the script's result.
        webView.evaluateJavascript("loginCallback({\'code\':" + 1 + ",\'userId\':" + AppGetSp.getUserId() + ",\'token\':\'" + AppGetSp.getToken() + "\'})", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.i("a+b", value);
            }
        });
    }

    /**
     * This screen makes no requests of its own.
     */
    @Override
    public void initRequest() {

    }

    /**
     * Scroll positions are received but not used.
     */
    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {

    }
}
