/*
 * Binds WebViewActivity's mLlScheduling field and clears it again. The constructors look up
 * R.id.ll_Scheduling in the window's decor view or in a given root and assign it. unbind nulls
 * both that field and the stored target.
 */
package com.lanravik.emchat.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // With no root given, the lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a LinearLayout.
    target.mLlScheduling = Utils.findRequiredViewAsType(source, R.id.ll_Scheduling, "field 'mLlScheduling'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlScheduling = null;
  }
}
