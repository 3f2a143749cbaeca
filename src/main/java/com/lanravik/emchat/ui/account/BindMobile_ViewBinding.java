/*
 * Connects BindMobile's fields and click handlers to its layout. The constructors look up each
 * required view in a root view, assign it to the activity's fields, and send clicks from four
 * views to onViewCilcked. unbind later clears those fields and listeners.
 */
package com.lanravik.emchat.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class BindMobile_ViewBinding implements Unbinder {
  private BindMobile target;

  private View smsCodeBtView;
  private View ivBackView;
  private View btnCommitView;
  private View tvUserAgreementView;

  @UiThread
  public BindMobile_ViewBinding(BindMobile target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobile_ViewBinding(final BindMobile target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a layout that drops one of
    // these ids fails at bind time rather than on first use.
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.ll_pwd_new = Utils.findRequiredViewAsType(source, R.id.ll_pwd_new, "field 'll_pwd_new'", LinearLayout.class);
    target.ll_pwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'll_pwd'", LinearLayout.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEdtPhone'", EditText.class);
    // One lookup serves both the smsCodeBt field and its click listener. The view is cast to
    // Button after it is found.
    view = Utils.findRequiredView(source, R.id.smsCodeBt, "field 'smsCodeBt' and method 'onViewCilcked'");
    target.smsCodeBt = Utils.castView(view, R.id.smsCodeBt, "field 'smsCodeBt'", Button.class);
    smsCodeBtView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // re-enabled, which limits repeated SMS requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.smsCodeEt, "field 'smsCodeEt'", EditText.class);
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edt_pwd'", EditText.class);
    target.edt_pwd_new = Utils.findRequiredViewAsType(source, R.id.edt_pwd_new, "field 'edt_pwd_new'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewCilcked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewCilcked'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewCilcked'");
    tvUserAgreementView = view;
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
    BindMobile target = this.target;
    // A second call to unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view2 = null;
    target.view1 = null;
    target.ll_pwd_new = null;
    target.ll_pwd = null;
    target.mEdtPhone = null;
    target.smsCodeBt = null;
    target.smsCodeEt = null;
    target.edt_pwd = null;
    target.edt_pwd_new = null;

    // Removing the listeners stops these views from holding the target through their anonymous
    // click handlers.
    smsCodeBtView.setOnClickListener(null);
    smsCodeBtView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
  }
}
