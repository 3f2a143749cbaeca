/*
 * Binds the single image view of ShowBigPicActivity and makes it clickable, forwarding taps to the
 * no-argument onViewClicked; unbind clears the field and the listener once.
 */
package com.lanravik.emchat.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class ShowBigPicActivity_ViewBinding implements Unbinder {
  private ShowBigPicActivity target;

  /**
   * Held separately so unbind can detach the listener after clearing the activity's field.
   */
  private View mIvBigPicView;

  @UiThread
  public ShowBigPicActivity_ViewBinding(ShowBigPicActivity target) {
    // Uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowBigPicActivity_ViewBinding(final ShowBigPicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_big_pic, "field 'ivBigPic' and method 'onViewClicked'");
    target.ivBigPic = Utils.castView(view, R.id.iv_big_pic, "field 'ivBigPic'", ImageView.class);
    mIvBigPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowBigPicActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBigPic = null;

    mIvBigPicView.setOnClickListener(null);
    mIvBigPicView = null;
  }
}
