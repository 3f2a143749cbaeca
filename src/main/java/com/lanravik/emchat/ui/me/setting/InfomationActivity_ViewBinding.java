/*
 * ButterKnife binding for InfomationActivity. The constructor finds each view by id in the source
 * view, stores it in the activity's field and, for clickable views, sets a listener that forwards
 * to onViewCilcked. Each clickable view is also kept here so that unbind can later null the
 * activity's fields, detach every listener and drop its own references.
 */
package com.lanravik.emchat.ui.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class InfomationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already cleared.
   */
  private InfomationActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivBackView;

  private View tvRightButtonPreviewView;

  private View chooseDateView;

  private View btnManView;

  private View btnWomanView;

  private View headImageView;

  private View tvRightButtonView;

  private View infoAddressView;

  @UiThread
  public InfomationActivity_ViewBinding(InfomationActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfomationActivity_ViewBinding(final InfomationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with the field name in its message.
    target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
    // onViewCilcked.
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
    view = Utils.findRequiredView(source, R.id.choose_date, "field 'mDate' and method 'onViewCilcked'");
    target.mDate = Utils.castView(view, R.id.choose_date, "field 'mDate'", TextView.class);
    chooseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnMan, "field 'mbtnMan' and method 'onViewCilcked'");
    target.mbtnMan = Utils.castView(view, R.id.btnMan, "field 'mbtnMan'", RadioButton.class);
    btnManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWoman, "field 'btnWoman' and method 'onViewCilcked'");
    target.btnWoman = Utils.castView(view, R.id.btnWoman, "field 'btnWoman'", RadioButton.class);
    btnWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_image, "field 'mHeadImage' and method 'onViewCilcked'");
    target.mHeadImage = Utils.castView(view, R.id.head_image, "field 'mHeadImage'", ImageView.class);
    headImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'mRightBtn' and method 'onViewCilcked'");
    target.mRightBtn = Utils.castView(view, R.id.tv_right_button, "field 'mRightBtn'", TextView.class);
    tvRightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'mEdtName'", EditText.class);
    target.mEdtSing = Utils.findRequiredViewAsType(source, R.id.sing_edt, "field 'mEdtSing'", EditText.class);
    // info_address is bound for clicks only; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.info_address, "method 'onViewCilcked'");
    infoAddressView = view;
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
    InfomationActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds the views after unbinding.
    target.mVTitleBar = null;
    target.mIvBack = null;
    target.mTvTitleName = null;
    target.mTvRightButtonPreview = null;
    target.mDate = null;
    target.tv_address = null;
    target.mbtnMan = null;
    target.btnWoman = null;
    target.mHeadImage = null;
    target.mRightBtn = null;
    target.mEdtName = null;
    target.mEdtSing = null;

    // Detaching each listener removes the views' path back to the activity through the anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightButtonPreviewView.setOnClickListener(null);
    tvRightButtonPreviewView = null;
    chooseDateView.setOnClickListener(null);
    chooseDateView = null;
    btnManView.setOnClickListener(null);
    btnManView = null;
    btnWomanView.setOnClickListener(null);
    btnWomanView = null;
    headImageView.setOnClickListener(null);
    headImageView = null;
    tvRightButtonView.setOnClickListener(null);
    tvRightButtonView = null;
    infoAddressView.setOnClickListener(null);
    infoAddressView = null;
  }
}
