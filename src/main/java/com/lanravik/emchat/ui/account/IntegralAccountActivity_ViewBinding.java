/*
 * Connects the activity's annotated fields to views in its layout and sends clicks on the back
 * button and both tab rows to onViewClicked. The constructor looks up each view by ID and casts it
 * where the field needs a specific type. It keeps the three clickable views so that unbind can
 * later detach their listeners. unbind clears every field and listener once, and a second call
 * throws.
 */
package com.lanravik.emchat.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class IntegralAccountActivity_ViewBinding implements Unbinder {
  private IntegralAccountActivity target;

  /**
   * These are kept only so unbind can remove the click listeners it set.
   */
  private View mIvBackView;
  private View mRlIntegralView;
  private View mRlAccountView;

  @UiThread
  public IntegralAccountActivity_ViewBinding(IntegralAccountActivity target) {
    // With no source given, views are looked up in the window's decor view, so the activity's
    // content must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralAccountActivity_ViewBinding(final IntegralAccountActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing, naming both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not trigger
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVIntegral = Utils.findRequiredView(source, R.id.v_integral, "field 'mVIntegral'");
    view = Utils.findRequiredView(source, R.id.rl_integral, "field 'mRlIntegral' and method 'onViewClicked'");
    target.mRlIntegral = Utils.castView(view, R.id.rl_integral, "field 'mRlIntegral'", RelativeLayout.class);
    mRlIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVAccount = Utils.findRequiredView(source, R.id.v_account, "field 'mVAccount'");
    view = Utils.findRequiredView(source, R.id.rl_account, "field 'mRlAccount' and method 'onViewClicked'");
    target.mRlAccount = Utils.castView(view, R.id.rl_account, "field 'mRlAccount'", RelativeLayout.class);
    mRlAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step for fields that have no
    // click handler.
    target.mRvIntegral = Utils.findRequiredViewAsType(source, R.id.rv_integral, "field 'mRvIntegral'", RecyclerView.class);
    target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
    target.mTvIntegralAccount = Utils.findRequiredViewAsType(source, R.id.tv_integral_account, "field 'mTvIntegralAccount'", TextView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mIvTypeBg = Utils.findRequiredViewAsType(source, R.id.iv_type_bg, "field 'mIvTypeBg'", ImageView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralAccountActivity target = this.target;
    // A null target serves as the "already unbound" marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind throws at the check above
    // instead of running the cleanup again.
    this.target = null;

    target.mIvBack = null;
    target.mVIntegral = null;
    target.mRlIntegral = null;
    target.mVAccount = null;
    target.mRlAccount = null;
    target.mRvIntegral = null;
    target.mVTitleBar = null;
    target.mTvIntegralAccount = null;
    target.mTvIntegral = null;
    target.mTvAccount = null;
    target.mIvTypeBg = null;
    target.mTvType = null;

    // Removing the listeners stops these views from holding a reference back into the activity.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mRlIntegralView.setOnClickListener(null);
    mRlIntegralView = null;
    mRlAccountView.setOnClickListener(null);
    mRlAccountView = null;
  }
}
