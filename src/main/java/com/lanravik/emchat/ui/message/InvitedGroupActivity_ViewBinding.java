/*
 * Binds InvitedGroupActivity's title bar, back arrow, title, right button and list to its fields,
 * and sends clicks on the back arrow and the button to onViewCilcked. The two clickable views are
 * kept in fields so unbind can drop their listeners after clearing the activity's references.
 * unbind throws if it is called a second time.
 */
package com.lanravik.emchat.ui.message;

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

public class InvitedGroupActivity_ViewBinding implements Unbinder {
  private InvitedGroupActivity target;

  /**
   * Back arrow view whose click listener is removed in unbind.
   */
  private View view2131755332;

  /**
   * Right button view, kept in a field for the same reason.
   */
  private View view2131755739;

  @UiThread
  public InvitedGroupActivity_ViewBinding(InvitedGroupActivity target) {
    // Uses the decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitedGroupActivity_ViewBinding(final InvitedGroupActivity target, View source) {
    this.target = target;

    View view;
    target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131755332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    // Looked up as a plain view first, so the same reference serves the cast, the stored field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.button, "field 'mButtonRight' and method 'onViewCilcked'");
    target.mButtonRight = Utils.castView(view, R.id.button, "field 'mButtonRight'", Button.class);
    view2131755739 = view;
    // Same debouncing listener as the back arrow. Both call one handler, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails at once.
    this.target = null;

    target.mVTitleBar = null;
    target.mIvBack = null;
    target.mTvTitleName = null;
    target.mButtonRight = null;
    target.mRv = null;

    // Listeners are removed so the views stop calling into the released activity.
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755739.setOnClickListener(null);
    view2131755739 = null;
  }
}
