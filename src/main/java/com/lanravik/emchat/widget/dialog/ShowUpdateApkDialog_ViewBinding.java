/*
 * Connects a ShowUpdateApkDialog to its inflated layout. The constructor looks up the three views,
 * stores them in the dialog's fields and makes both buttons call its OnClick. unbind reverses all
 * of this, and it may be called only once.
 */
package com.lanravik.emchat.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class ShowUpdateApkDialog_ViewBinding implements Unbinder {
  private ShowUpdateApkDialog target;

  private View btnUnUpdateView;
  private View btnUpdateView;

  @UiThread
  public ShowUpdateApkDialog_ViewBinding(final ShowUpdateApkDialog target, View source) {
    this.target = target;

    // The quoted descriptions name the field and method in the error raised when a required view
    // is missing from the layout.
    target.updateInfo = Utils.findRequiredViewAsType(source, R.id.update_info, "field 'updateInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_un_update, "field 'btnUnUpdate' and method 'OnClick'");
    target.btnUnUpdate = Utils.castView(view, R.id.btn_un_update, "field 'btnUnUpdate'", Button.class);
    btnUnUpdateView = view;
    // A debouncing listener drops rapid repeat clicks before they reach OnClick; the button views
    // are kept so that unbind can detach these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'OnClick'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowUpdateApkDialog target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateInfo = null;
    target.btnUnUpdate = null;
    target.btnUpdate = null;

    // Removing the listeners drops their hold on the dialog, along with the view references
    // cleared above.
    btnUnUpdateView.setOnClickListener(null);
    btnUnUpdateView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
