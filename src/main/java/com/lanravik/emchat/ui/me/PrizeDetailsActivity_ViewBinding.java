/*
 * Looks up all twelve views PrizeDetailsActivity uses, wires its back-button click, and releases
 * them in unbind. Each lookup is required, so a layout without any of these ids makes the
 * constructor throw and the screen cannot open. The click listener captures the constructor's
 * target argument, so it keeps reaching the activity until unbind clears the listener.
 */
package com.lanravik.emchat.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class PrizeDetailsActivity_ViewBinding implements Unbinder {
  private PrizeDetailsActivity target;

  private View ivBackView;

  @UiThread
  public PrizeDetailsActivity_ViewBinding(PrizeDetailsActivity target) {
    // Without an explicit root the whole window's decor view is searched, so it must already hold
    // the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrizeDetailsActivity_ViewBinding(PrizeDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
    // The view found above is reused, so iv_back is looked up only once for both the field and the
    // click.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, since onViewCilcked switches on its id.
        target.onViewCilcked(p0);
      }
    });
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvUseDate = Utils.findRequiredViewAsType(source, R.id.tv_use_date, "field 'mTvUseDate'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mRlLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rl_layout_title, "field 'mRlLayoutTitle'", RelativeLayout.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the target's fields be cleared after this.target is set to null, so a
    // second unbind throws instead of repeating the work.
    PrizeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVTitleBar = null;
    target.mIvBack = null;
    target.mTvTitleName = null;
    target.mIvPicture = null;
    target.mTvPrice = null;
    target.mTvUseDate = null;
    target.mTvState = null;
    target.mRlLayoutTitle = null;
    target.mTvIntroduce = null;
    target.mTvExplain = null;
    target.mIvCode = null;
    target.mTvCode = null;

    // Dropping the listener releases its hold on the activity captured when it was created.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
