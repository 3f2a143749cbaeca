/*
 * Binds the registration screen's views into a RegistActivity and sends four of them to its
 * onViewCilcked. The constructor finds each id in the source view and fails at once if a view is
 * missing or of the wrong type. It writes typed references into the activity's fields and puts
 * debouncing click listeners on the back arrow, SMS button, register button and agreement link.
 * Those four views are also kept here so unbind, which may be called only once, can detach them
 * after clearing the activity's fields.
 */
package com.lanravik.emchat.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value means the bindings are already cleared.
   */
  private RegistActivity target;

  private View ivBackView;

  private View smsCodeBtView;

  private View btnRegistView;

  private View tvUserAgreementView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Searches the whole window, so it must be called after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Clicks ignored by the debouncing listener never reach onViewCilcked, so a double tap on
    // register sends a single request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    // Unlike the login screen, this right-hand title button gets no listener. That matches the
    // four ids in RegistActivity's @OnClick.
    target.mTvRightButtonPreview = Utils.findRequiredViewAsType(source, R.id.tv_right_button_preview, "field 'mTvRightButtonPreview'", TextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEdtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.smsCodeBt, "field 'smsCodeBt' and method 'onViewCilcked'");
    target.smsCodeBt = Utils.castView(view, R.id.smsCodeBt, "field 'smsCodeBt'", Button.class);
    smsCodeBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.smsCodeEt = Utils.findRequiredViewAsType(source, R.id.smsCodeEt, "field 'smsCodeEt'", EditText.class);
    // Names here must match the activity's fields exactly, including the lower-case p in mEdtpwd
    // and mEdtpwdNew, because they are assigned directly.
    target.mEdtpwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtpwd'", EditText.class);
    target.mEdtpwdNew = Utils.findRequiredViewAsType(source, R.id.edt_pwd_new, "field 'mEdtpwdNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'mBtnRegist' and method 'onViewCilcked'");
    target.mBtnRegist = Utils.castView(view, R.id.btn_regist, "field 'mBtnRegist'", Button.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewCilcked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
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
    RegistActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVTitleBar = null;
    target.mIvBack = null;
    target.mTvTitleName = null;
    target.mTvRightButtonPreview = null;
    target.mEdtPhone = null;
    target.smsCodeBt = null;
    target.smsCodeEt = null;
    target.mEdtpwd = null;
    target.mEdtpwdNew = null;
    target.mBtnRegist = null;
    target.tvUserAgreement = null;

    // Each listener captures the activity, so detaching them stops the views from keeping it
    // reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    smsCodeBtView.setOnClickListener(null);
    smsCodeBtView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
  }
}
