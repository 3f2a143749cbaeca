/*
 * Wires a PrizeListActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the activity. It also
 * attaches debounced click listeners to the back button and the three tab rows. unbind reverses
 * this exactly once, clearing the activity's fields and detaching the listeners, so the activity
 * must not touch these fields after unbinding.
 */
package com.lanravik.emchat.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class PrizeListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private PrizeListActivity target;

  /**
   * Views that received a click listener are kept here, apart from the activity's fields, so
   * unbind can detach the listeners after those fields are cleared.
   */
  private View mIvBackView;
  private View mRlToUsedView;
  private View mRlHasUsedView;
  private View mRlOverdueView;

  @UiThread
  public PrizeListActivity_ViewBinding(PrizeListActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeListActivity_ViewBinding(final PrizeListActivity target, View source) {
    this.target = target;

    View view;
    target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
    // A missing id or a view of the wrong type makes findRequiredView or castView throw, naming
    // the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The back button and all three tab rows call the same onViewCilcked with the clicked view, so
    // the activity tells them apart by id; the debouncing listener drops clicks that come too
    // quickly after one just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_to_used, "field 'mRlToUsed' and method 'onViewCilcked'");
    target.mRlToUsed = Utils.castView(view, R.id.rl_to_used, "field 'mRlToUsed'", RelativeLayout.class);
    mRlToUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_has_used, "field 'mRlHasUsed' and method 'onViewCilcked'");
    target.mRlHasUsed = Utils.castView(view, R.id.rl_has_used, "field 'mRlHasUsed'", RelativeLayout.class);
    mRlHasUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_overdue, "field 'mRlOverdue' and method 'onViewCilcked'");
    target.mRlOverdue = Utils.castView(view, R.id.rl_overdue, "field 'mRlOverdue'", RelativeLayout.class);
    mRlOverdueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    // These views, the list and the tab row get no listener, but they are still required lookups.
    target.mViewToUsed = Utils.findRequiredView(source, R.id.view_to_used, "field 'mViewToUsed'");
    target.mViewHasUsed = Utils.findRequiredView(source, R.id.view_has_used, "field 'mViewHasUsed'");
    target.mViewOverdue = Utils.findRequiredView(source, R.id.view_overdue, "field 'mViewOverdue'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeListActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVTitleBar = null;
    target.mIvBack = null;
    target.mTvTitleName = null;
    target.mRlToUsed = null;
    target.mRlHasUsed = null;
    target.mRlOverdue = null;
    target.mViewToUsed = null;
    target.mViewHasUsed = null;
    target.mViewOverdue = null;
    target.mRv = null;
    target.llTab = null;

    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mRlToUsedView.setOnClickListener(null);
    mRlToUsedView = null;
    mRlHasUsedView.setOnClickListener(null);
    mRlHasUsedView = null;
    mRlOverdueView.setOnClickListener(null);
    mRlOverdueView = null;
  }
}
