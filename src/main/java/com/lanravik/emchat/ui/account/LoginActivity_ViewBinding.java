/*
 * Wires the login screen's views into a LoginActivity and sends their clicks back to it. The
 * constructor looks up each view by id in a source view. When only the activity is given, that
 * source is the window's decor view. It stores typed references in the activity's fields. For
 * eleven views it installs a debouncing listener that calls target.onViewCilcked with the clicked
 * view, so the activity tells clicks apart by id. Views that only need a listener, such as the
 * login button and the three social icons, are kept in private fields of this class rather than in
 * the activity. unbind clears the activity's fields and detaches every listener, and it may run
 * only once.
 */
package com.lanravik.emchat.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * Each View field below keeps a clicked view only so unbind can later remove its listener. The
   * activity may hold the same view in its own field.
   */
  private View ivBackView;

  private View tvRightButtonPreviewView;

  private View tvQuickView;

  private View tvAccountView;

  private View smsCodeBtView;

  private View tvForgetPwdView;

  private View tvUserAgreementView;

  private View btnLoginView;

  private View ivWechatView;

  private View ivQqView;

  private View ivWeiBoView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // This form uses the whole window as the search root, so it has to run after the activity's
    // content view is set. Otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout. A
    // layout change that drops a view therefore fails here at bind time, not later as a null
    // field.
    target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
    // castView checks the found view against ImageView and throws on a mismatch. The same view
    // object is then reused as the click source.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables
    // clicking, across all these listeners. A quick double tap therefore runs onViewCilcked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_button_preview, "field 'mTvRightButtonPreview' and method 'onViewCilcked'");
    target.mTvRightButtonPreview = Utils.castView(view, R.id.tv_right_button_preview, "field 'mTvRightButtonPreview'", TextView.class);
    tvRightButtonPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    // Both login panels are bound as plain RelativeLayouts with no listener. Only the tv_quick and
    // tv_account labels below react to taps.
    target.mRlQuick = Utils.findRequiredViewAsType(source, R.id.in_quick_login, "field 'mRlQuick'", RelativeLayout.class);
    target.mRlAccount = Utils.findRequiredViewAsType(source, R.id.in_account_login, "field 'mRlAccount'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_quick, "field 'mTvQuick' and method 'onViewCilcked'");
    target.mTvQuick = Utils.castView(view, R.id.tv_quick, "field 'mTvQuick'", TextView.class);
    tvQuickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'mTvAccount' and method 'onViewCilcked'");
    target.mTvAccount = Utils.castView(view, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    tvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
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
    target.mEdtPhoneAccount = Utils.findRequiredViewAsType(source, R.id.et_phone_account, "field 'mEdtPhoneAccount'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "field 'mTvForgetPwd' and method 'onViewCilcked'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forgetPwd, "field 'mTvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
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
    // From here on, views are bound for clicks only. The activity declares no field for them, so
    // the description names just the method and the reference lives only in this class.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewCilcked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewCilcked'");
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewCilcked'");
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wei_bo, "method 'onViewCilcked'");
    ivWeiBoView = view;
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
    LoginActivity target = this.target;
    // Guards against a double unbind. target is read into a local and the field is nulled first,
    // so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the old view tree be collected even if the activity
    // object is still referenced.
    target.mVTitleBar = null;
    target.mIvBack = null;
    target.mTvTitleName = null;
    target.mTvRightButtonPreview = null;
    target.mRlQuick = null;
    target.mRlAccount = null;
    target.mTvQuick = null;
    target.mTvAccount = null;
    target.mEdtPhone = null;
    target.smsCodeBt = null;
    target.smsCodeEt = null;
    target.mEdtPhoneAccount = null;
    target.mEdtPwd = null;
    target.mTvForgetPwd = null;
    target.tvUserAgreement = null;

    // Every anonymous listener captures target, so leaving one attached would keep the activity
    // reachable from its view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightButtonPreviewView.setOnClickListener(null);
    tvRightButtonPreviewView = null;
    tvQuickView.setOnClickListener(null);
    tvQuickView = null;
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
    smsCodeBtView.setOnClickListener(null);
    smsCodeBtView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivWeiBoView.setOnClickListener(null);
    ivWeiBoView = null;
  }
}
