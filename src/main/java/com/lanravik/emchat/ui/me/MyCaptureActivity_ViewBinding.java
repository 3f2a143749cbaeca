/*
 * Binds MyCaptureActivity's back button to its onViewClicked handler and undoes that binding on
 * request. The one-argument constructor searches the window's decor view, and unbind may be called
 * at most once.
 */
package com.lanravik.emchat.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class MyCaptureActivity_ViewBinding implements Unbinder {
  private MyCaptureActivity target;

  private View ivBackView;

  @UiThread
  public MyCaptureActivity_ViewBinding(MyCaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCaptureActivity_ViewBinding(MyCaptureActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks iv_back; the description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
