/*
 * Binds WebViewActivity's title bar views and its WebView from the layout, and sends back-button
 * clicks with the clicked view to onViewClicked; a single permitted unbind undoes all of it.
 */
package com.lanravik.emchat.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Held apart from target.mIvBack so unbind can still detach the listener after that field is
   * cleared.
   */
  private View mIvBackView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Needs the content view already set, because lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    // The web_view id must be an android.webkit.WebView, or the typed lookup throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A repeated unbind throws here, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVTitleBar = null;
    target.mIvBack = null;
    target.mTvTitleName = null;
    target.mWebView = null;

    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
  }
}
