/*
 * Binds PublicSearchActivity's annotated fields to the views in its layout and sends clicks on the
 * cancel text to onViewClicked. unbind undoes both. Only tv_cancel gets a listener, so it is the
 * one view kept in a field for unbind to detach.
 */
package com.lanravik.emchat.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class PublicSearchActivity_ViewBinding implements Unbinder {
  private PublicSearchActivity target;

  private View view2131755270;

  @UiThread
  public PublicSearchActivity_ViewBinding(PublicSearchActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicSearchActivity_ViewBinding(final PublicSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131755270 = view;
    // onViewClicked takes no argument, so the clicked view is not passed on. A tap that follows
    // another too closely is dropped by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each of these fields must match a view of the stated type under source, or the lookup
    // throws.
    target.mRvLately = Utils.findRequiredViewAsType(source, R.id.rv_lately, "field 'mRvLately'", RecyclerView.class);
    target.mLlSearchList = Utils.findRequiredViewAsType(source, R.id.ll_search_list, "field 'mLlSearchList'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLlLatelyPopular = Utils.findRequiredViewAsType(source, R.id.ll_lately_popular, "field 'mLlLatelyPopular'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicSearchActivity target = this.target;
    // Calling unbind a second time throws rather than clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVTitleBar = null;
    target.mTvCancel = null;
    target.mRvLately = null;
    target.mLlSearchList = null;
    target.mEtSearch = null;
    target.mLlLatelyPopular = null;
    target.mRv = null;
    target.rl_search = null;

    // Removing the listener stops the cancel view from reaching the activity through the captured
    // target.
    view2131755270.setOnClickListener(null);
    view2131755270 = null;
  }
}
