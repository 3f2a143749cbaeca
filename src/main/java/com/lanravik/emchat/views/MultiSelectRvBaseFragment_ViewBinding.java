/*
 * Connects MultiSelectRvBaseFragment to its inflated layout. The constructor fills the fragment's
 * three view fields and sends clicks on the cancel, outside-area and confirm views to
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.lanravik.emchat.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class MultiSelectRvBaseFragment_ViewBinding implements Unbinder {
  private MultiSelectRvBaseFragment target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View view2131755270;

  private View view2131755696;

  private View view2131755271;

  @UiThread
  public MultiSelectRvBaseFragment_ViewBinding(final MultiSelectRvBaseFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from source or the view is of a different
    // type, so a mismatched layout fails at bind time.
    target.mRvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'mRvTitle'", RecyclerView.class);
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvItem'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_multi_choose_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131755270 = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked does not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_outer, "method 'onViewClicked'");
    view2131755696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131755271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiSelectRvBaseFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTitle = null;
    target.mRvItem = null;
    target.mTvTitle = null;

    // Listeners are cleared so the views no longer hold references back to the fragment.
    view2131755270.setOnClickListener(null);
    view2131755270 = null;
    view2131755696.setOnClickListener(null);
    view2131755696 = null;
    view2131755271.setOnClickListener(null);
    view2131755271 = null;
  }
}
