/*
 * Connects the layout views of ChatRoomInfoMoreActivity to its fields and routes back-arrow clicks
 * to onViewCilcked, then undoes both in unbind. The constructor must run after the content view
 * exists, since every lookup is required.
 */
package com.lanravik.emchat.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class ChatRoomInfoMoreActivity_ViewBinding implements Unbinder {
  private ChatRoomInfoMoreActivity target;

  /**
   * Kept so unbind can detach the click listener from the back arrow after the target fields are
   * cleared.
   */
  private View view2131755332;

  @UiThread
  public ChatRoomInfoMoreActivity_ViewBinding(ChatRoomInfoMoreActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomInfoMoreActivity_ViewBinding(final ChatRoomInfoMoreActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing from the
    // layout.
    target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131755332 = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewCilcked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomInfoMoreActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVTitleBar = null;
    target.mIvBack = null;
    target.mTvTitleName = null;
    target.mRv = null;
    target.etSearch = null;

    view2131755332.setOnClickListener(null);
    view2131755332 = null;
  }
}
