/*
 * Shows a web page under a title bar: the page title comes from the "title" extra and the address
 * from the "url" extra. The bar's spacer view is sized to the status-bar height, JavaScript is
 * enabled, and the back button closes the screen.
 */
package com.lanravik.emchat.ui.me;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.mayn.emchat.R;

/**
 * 网页：标题取 extra "title"，加载 extra "url"（用户协议、隐私政策、关于）。
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public int initLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        super.initView();
        // The cast assumes the spacer's parent is a LinearLayout; any other parent would throw
        // here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        // A height of 0 results when the system status-bar dimension is not found.
        layoutParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(layoutParams);
        visible(mIvBack);
        mTvTitleName.setText(getIntent().getStringExtra("title"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // handing them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initRequest() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
