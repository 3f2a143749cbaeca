/*
 * Fills the fragment's RecyclerView and SwipeRefreshLayout fields from the inflated view when
 * constructed, and fails through findRequiredViewAsType if either id is missing or has another
 * type. unbind nulls those fields again.
 */
package com.lanravik.emchat.fragment.quanzi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class GossipFragment_ViewBinding implements Unbinder {
  private GossipFragment target;

  @UiThread
  public GossipFragment_ViewBinding(GossipFragment target, View source) {
    this.target = target;

    target.mRecyclerViewCommon = Utils.findRequiredViewAsType(source, R.id.rv_common, "field 'mRecyclerViewCommon'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GossipFragment target = this.target;
    // target is nulled on the first unbind, so a second call finds null and throws; each binding
    // can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewCommon = null;
    target.mSwipeLayout = null;
  }
}
