/*
 * Connects ChangePwdActivity to its layout. Each annotated field is looked up by id in a root view
 * and cast to its declared type. Clicks on the back and confirm views are routed to onViewClicked.
 * unbind() reverses all of this once.
 */
package com.lanravik.emchat.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

/**
 * Keeps the target and the two clickable views, so unbind() can detach their listeners later.
 */
public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View view2131755332;

  private View view2131755367;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // With only an activity given, its window's decor view becomes the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field when the id is absent, so the
    // layout must contain every bound id.
    target.vTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'vTitleBar'");
    // The view is kept in a field because unbind() needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755332 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so one tap triggers
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the view's class and fails if it does not match.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.tvRightButtonPreview = Utils.findRequiredViewAsType(source, R.id.tv_right_button_preview, "field 'tvRightButtonPreview'", TextView.class);
    target.tvRightButton = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'tvRightButton'", TextView.class);
    target.rlLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_layout_title, "field 'rlLayoutTitle'", RelativeLayout.class);
    target.etOldPsd = Utils.findRequiredViewAsType(source, R.id.et_old_psd, "field 'etOldPsd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_confirm, "field 'etNewPwdConfirm'", EditText.class);
    // The confirm button is bound the same way as back: cast, remembered, and given a debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131755367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call finds target already null and throws, so unbind must run exactly once.
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps stale views out of the activity after unbinding.
    target.vTitleBar = null;
    target.ivBack = null;
    target.tvTitleName = null;
    target.button = null;
    target.ivSearch = null;
    target.cbChoice = null;
    target.tvRightButtonPreview = null;
    target.tvRightButton = null;
    target.rlLayoutTitle = null;
    target.etOldPsd = null;
    target.etNewPwd = null;
    target.etNewPwdConfirm = null;
    target.btnConfirm = null;

    // Removing the listeners stops later clicks from reaching an unbound activity.
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755367.setOnClickListener(null);
    view2131755367 = null;
  }
}
