/*
 * Connects AccountInfoActivity's annotated fields and click handler to the views of its layout.
 * The constructor finds each view by id, casts it to the field's type and assigns it to the
 * target. iv_back, bt_invite, bt_my, rec_image and rl_back also get a click listener that forwards
 * to onViewCilcked. Those clickable views are kept in fields so unbind can detach their listeners
 * after clearing the target's fields. unbind may run only once per binding.
 */
package com.lanravik.emchat.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;
import com.youth.banner.Banner;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private AccountInfoActivity target;

  private View ivBackView;
  private View btInviteView;
  private View btMyView;
  private View recImageView;
  private View rlBackView;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, naming the field in its message.
    target.mRecyclerView01 = Utils.findRequiredViewAsType(source, R.id.rv_01, "field 'mRecyclerView01'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewCilcked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCilcked(clicked);
      }
    });
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_invite, "field 'mBtInvite' and method 'onViewCilcked'");
    target.mBtInvite = Utils.castView(view, R.id.bt_invite, "field 'mBtInvite'", Button.class);
    btInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCilcked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_my, "field 'mBtMy' and method 'onViewCilcked'");
    target.mBtMy = Utils.castView(view, R.id.bt_my, "field 'mBtMy'", Button.class);
    btMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCilcked(clicked);
      }
    });
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'mTvConstellation'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTags = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTags'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rec_image, "field 'rec_image' and method 'onViewCilcked'");
    target.rec_image = Utils.castView(view, R.id.rec_image, "field 'rec_image'", ImageView.class);
    recImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCilcked(clicked);
      }
    });
    target.mRecBanner = Utils.findRequiredViewAsType(source, R.id.rec_banner, "field 'mRecBanner'", Banner.class);
    // rl_back has no field in the activity, so only its listener is wired. The view is kept just
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewCilcked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCilcked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound view fields are null, so activity code that runs after
    // unbind must not rely on them.
    target.mRecyclerView01 = null;
    target.mIvBack = null;
    target.mIvPhoto = null;
    target.mTvName = null;
    target.mTvDes = null;
    target.mBtInvite = null;
    target.mBtMy = null;
    target.mTvSex = null;
    target.mTvConstellation = null;
    target.mTvAddress = null;
    target.mTvTags = null;
    target.mTvLevel = null;
    target.rec_image = null;
    target.mRecBanner = null;

    // Detaching the listeners stops further clicks from reaching the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btInviteView.setOnClickListener(null);
    btInviteView = null;
    btMyView.setOnClickListener(null);
    btMyView = null;
    recImageView.setOnClickListener(null);
    recImageView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
