// Stand-in for the AgentWeb library (com.just.agentweb): only what this app calls.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.webkit.WebView;

public class JsInterfaceHolder {
    private final WebView mWebView;

    JsInterfaceHolder(WebView webView) {
        mWebView = webView;
    }

    /** Exposes obj to the page's JavaScript as window.name (its @JavascriptInterface methods). */
    @SuppressLint("JavascriptInterface")
    public JsInterfaceHolder addJavaObject(String name, Object obj) {
        mWebView.addJavascriptInterface(obj, name);
        return this;
    }
}
