/*
 * Connects ImageCropActivity's fields to the views in its layout. Taps on the back icon, the use
 * button and the five ratio buttons all go to the single onViewClicked handler, which tells them
 * apart by id. Each clickable view gets its own debounced listener and is also kept in a field
 * here, because unbind needs those references to detach the listeners after clearing the
 * activity's fields. Construct once after the layout is set, and unbind once.
 */
package com.lanravik.emchat.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class ImageCropActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding was already released.
   */
  private ImageCropActivity target;

  /**
   * One field per clickable view, holding only what unbind needs to remove the listener.
   */
  private View ivBackView;

  private View tvRightButtonView;

  private View tvCustomView;

  private View tv169View;

  private View tv43View;

  private View tv34View;

  private View tv21View;

  @UiThread
  public ImageCropActivity_ViewBinding(ImageCropActivity target) {
    // Looks views up under the decor view; calling this before the content view is set makes the
    // first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageCropActivity_ViewBinding(final ImageCropActivity target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View with no cast and no handler; only its layout params are used by the
    // activity.
    target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView throws, naming the quoted field, when the view under this id is not an ImageView.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Taps that arrive before the previous debounced tap has been handled are ignored, so a quick
    // double tap on a button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'mTvRightButton' and method 'onViewClicked'");
    target.mTvRightButton = Utils.castView(view, R.id.tv_right_button, "field 'mTvRightButton'", TextView.class);
    tvRightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The custom and fixed-ratio buttons are bound the same way; all of them share the one
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_custom, "field 'tv_custom' and method 'onViewClicked'");
    target.tv_custom = Utils.castView(view, R.id.tv_custom, "field 'tv_custom'", TextView.class);
    tvCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_16_9, "field 'tv_16_9' and method 'onViewClicked'");
    target.tv_16_9 = Utils.castView(view, R.id.tv_16_9, "field 'tv_16_9'", TextView.class);
    tv169View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4_3, "field 'tv_4_3' and method 'onViewClicked'");
    target.tv_4_3 = Utils.castView(view, R.id.tv_4_3, "field 'tv_4_3'", TextView.class);
    tv43View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3_4, "field 'tv_3_4' and method 'onViewClicked'");
    target.tv_3_4 = Utils.castView(view, R.id.tv_3_4, "field 'tv_3_4'", TextView.class);
    tv34View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2_1, "field 'tv_2_1' and method 'onViewClicked'");
    target.tv_2_1 = Utils.castView(view, R.id.tv_2_1, "field 'tv_2_1'", TextView.class);
    tv21View = view;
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
    ImageCropActivity target = this.target;
    // A second unbind throws here; target is cleared first so the check holds for any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released along with the binding.
    target.mVTitleBar = null;
    target.mIvBack = null;
    target.mTvTitleName = null;
    target.mTvRightButton = null;
    target.tv_custom = null;
    target.tv_16_9 = null;
    target.tv_4_3 = null;
    target.tv_3_4 = null;
    target.tv_2_1 = null;

    // Each listener is removed and its view reference then dropped, so the views no longer call
    // into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightButtonView.setOnClickListener(null);
    tvRightButtonView = null;
    tvCustomView.setOnClickListener(null);
    tvCustomView = null;
    tv169View.setOnClickListener(null);
    tv169View = null;
    tv43View.setOnClickListener(null);
    tv43View = null;
    tv34View.setOnClickListener(null);
    tv34View = null;
    tv21View.setOnClickListener(null);
    tv21View = null;
  }
}
