/*
 * Binds the views of a MyChatRoomActivity layout to the activity's fields, and sends clicks on
 * four of those views to the activity's onViewCilcked. The constructor looks up each id under a
 * source view, checks its type, and assigns it. It keeps the four clickable views in private
 * fields so unbind can detach their listeners. unbind then nulls every bound field and may run
 * only once.
 */
package com.lanravik.emchat.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class MyChatRoomActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards is what marks the bindings as cleared.
   */
  private MyChatRoomActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners later.
   */
  private View view2131755332;

  private View view2131755443;

  private View view2131755445;

  private View view2131755450;

  @UiThread
  public MyChatRoomActivity_ViewBinding(MyChatRoomActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChatRoomActivity_ViewBinding(final MyChatRoomActivity target, View source) {
    this.target = target;

    View view;
    target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
    // The view is found once and serves both the field, through castView, and the click listener.
    // The description string names both so a lookup error can point at either one.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131755332 = view;
    // Each listener passes the clicked view through, so onViewCilcked can switch on its id. The
    // debouncing base class drops a tap that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mRvJoined = Utils.findRequiredViewAsType(source, R.id.rv_joined, "field 'mRvJoined'", RecyclerView.class);
    target.mRvCreated = Utils.findRequiredViewAsType(source, R.id.rv_created, "field 'mRvCreated'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_joined, "field 'mRlJoined' and method 'onViewCilcked'");
    target.mRlJoined = Utils.castView(view, R.id.rl_joined, "field 'mRlJoined'", RelativeLayout.class);
    view2131755443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.mViewJoined = Utils.findRequiredView(source, R.id.view_joined, "field 'mViewJoined'");
    view = Utils.findRequiredView(source, R.id.rl_created, "field 'mRlCreated' and method 'onViewCilcked'");
    target.mRlCreated = Utils.castView(view, R.id.rl_created, "field 'mRlCreated'", RelativeLayout.class);
    view2131755445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.mViewCreated = Utils.findRequiredView(source, R.id.view_created, "field 'mViewCreated'");
    // The view with this id must be an ImageView, or the type check in the lookup throws.
    target.state_layout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'state_layout'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewCilcked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view2131755450 = view;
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
    MyChatRoomActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVTitleBar = null;
    target.mIvBack = null;
    target.mTvTitleName = null;
    target.mRvJoined = null;
    target.mRvCreated = null;
    target.mRlJoined = null;
    target.mViewJoined = null;
    target.mRlCreated = null;
    target.mViewCreated = null;
    target.state_layout = null;
    target.btn = null;

    // Detaching the listeners means these views no longer reach the activity through the anonymous
    // classes that capture target.
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755443.setOnClickListener(null);
    view2131755443 = null;
    view2131755445.setOnClickListener(null);
    view2131755445 = null;
    view2131755450.setOnClickListener(null);
    view2131755450 = null;
  }
}
