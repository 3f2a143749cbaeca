/*
 * Binds the password-reset screen's views into fields of its ForgotPassWord target and routes taps
 * on the back icon, the SMS-code button and the submit button to the target's onViewCilcked. The
 * constructor looks each view up by id and casts it where the field has a widget type. unbind
 * clears every field and detaches the three listeners, so the binding is built once after the
 * layout exists and unbound once.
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

public class ForgotPassWord_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees null and throws.
   */
  private ForgotPassWord target;

  /**
   * The three clickable views are kept here so unbind can still reach them to remove their
   * listeners after the target's fields are cleared.
   */
  private View ivBackView;

  private View smsCodeBtView;

  private View btnSubmintView;

  @UiThread
  public ForgotPassWord_ViewBinding(ForgotPassWord target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassWord_ViewBinding(final ForgotPassWord target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field when the id is not in the
    // layout, rather than leaving the field null.
    target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // A tap that arrives before the previous one has been handled is ignored, so a quick double
    // tap calls onViewCilcked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.btn_submint, "field 'mBtnSubmint' and method 'onViewCilcked'");
    target.mBtnSubmint = Utils.castView(view, R.id.btn_submint, "field 'mBtnSubmint'", Button.class);
    btnSubmintView = view;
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
    ForgotPassWord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVTitleBar = null;
    target.mIvBack = null;
    target.mTvTitleName = null;
    target.mEdtPhone = null;
    target.smsCodeBt = null;
    target.smsCodeEt = null;
    target.mBtnSubmint = null;

    // Removing each listener drops the anonymous class's hold on the target activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    smsCodeBtView.setOnClickListener(null);
    smsCodeBtView = null;
    btnSubmintView.setOnClickListener(null);
    btnSubmintView = null;
  }
}
