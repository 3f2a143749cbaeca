/*
 * Connects ChatAddMembersActivity's annotated fields and handlers to the views of its layout, and
 * detaches them again. The constructor looks up each id under a root view, stores the views in the
 * activity's fields, routes back and confirm clicks to onViewCilcked and routes search-box editor
 * actions to onEditorAction. unbind undoes this and works only once per instance.
 */
package com.lanravik.emchat.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class ChatAddMembersActivity_ViewBinding implements Unbinder {
  private ChatAddMembersActivity target;

  /**
   * Views that received listeners are kept so unbind can remove those listeners after it has
   * cleared the activity's fields.
   */
  private View ivBackView;

  private View buttonView;

  private View searchView;

  @UiThread
  public ChatAddMembersActivity_ViewBinding(ChatAddMembersActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatAddMembersActivity_ViewBinding(final ChatAddMembersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout, instead of leaving the field null.
    target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap on confirm sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'mButtonRight' and method 'onViewCilcked'");
    target.mButtonRight = Utils.castView(view, R.id.button, "field 'mButtonRight'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEdtSearch' and method 'onEditorAction'");
    target.mEdtSearch = Utils.castView(view, R.id.et_search, "field 'mEdtSearch'", EditText.class);
    searchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value is passed back, so only the actions the activity accepts are
        // consumed.
        return target.onEditorAction(p0, p1, p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAddMembersActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVTitleBar = null;
    target.mIvBack = null;
    target.mTvTitleName = null;
    target.mButtonRight = null;
    target.mRv = null;
    target.mEdtSearch = null;

    // Removing the listeners drops the references the views hold to the activity through the
    // anonymous handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    ((TextView) searchView).setOnEditorActionListener(null);
    searchView = null;
  }
}
