package com.lanravik.emchat.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.emchat.widget.CustomRoundImageView;
import com.lanravik.mayn.emchat.R;

/**
 * Binds QrCAodeaActivity's views. Only the back icon gets a listener, which passes the clicked
 * view to onViewClicked.
 */
public class QrCAodeaActivity_ViewBinding implements Unbinder {
  private QrCAodeaActivity target;

  private View mIvBackView;

  @UiThread
  public QrCAodeaActivity_ViewBinding(QrCAodeaActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCAodeaActivity_ViewBinding(final QrCAodeaActivity target, View source) {
    this.target = target;

    View view;
    target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    // Fails at once if the layout declares a type other than CustomRoundImageView at head_image.
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'mHeadImage'", CustomRoundImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mTvUserName'", TextView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCAodeaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVTitleBar = null;
    target.mIvBack = null;
    target.mTvTitleName = null;
    target.mHeadImage = null;
    target.mTvUserName = null;
    target.mIvCode = null;

    // This is the only listener set, and clearing it drops the view's hold on the activity.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
  }
}
