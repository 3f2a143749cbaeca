/*
 * Connects ChooseInterestActivity to its layout. Views are looked up by id under a root view, and
 * the back, submit and skip views are routed to onViewCilcked. unbind() clears this once.
 */
package com.lanravik.emchat.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class ChooseInterestActivity_ViewBinding implements Unbinder {
  private ChooseInterestActivity target;

  /**
   * These three fields hold the clickable views only so that unbind() can detach their listeners.
   */
  private View view2131755332;

  private View view2131755389;

  private View view2131755387;

  @UiThread
  public ChooseInterestActivity_ViewBinding(ChooseInterestActivity target) {
    // With only an activity given, the decor view of its window is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseInterestActivity_ViewBinding(final ChooseInterestActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field or method if the id is missing
    // from the layout.
    target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131755332 = view;
    // The debounced listener drops rapid repeat taps before forwarding to onViewCilcked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // Submit and skip get click routing but no field, because the activity never reads them as
    // views.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewCilcked'");
    view2131755389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onViewCilcked'");
    view2131755387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseInterestActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVTitleBar = null;
    target.mIvBack = null;
    target.mTvTitleName = null;
    target.mRv = null;

    // Listeners are removed so that clicks after unbinding never reach the activity.
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755389.setOnClickListener(null);
    view2131755389 = null;
    view2131755387.setOnClickListener(null);
    view2131755387 = null;
  }
}
