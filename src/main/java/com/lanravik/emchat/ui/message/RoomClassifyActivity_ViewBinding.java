/*
 * Binds the views of RoomClassifyActivity from a root view and routes back-button clicks to its
 * onViewCilcked through a debouncing listener. unbind nulls the same fields and removes the
 * listener; a second unbind throws, since target is already cleared.
 */
package com.lanravik.emchat.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class RoomClassifyActivity_ViewBinding implements Unbinder {
    private RoomClassifyActivity target;
    private View ivBackView;

    @UiThread
    public RoomClassifyActivity_ViewBinding(RoomClassifyActivity target) {
        // With no root view given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomClassifyActivity_ViewBinding(final RoomClassifyActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the layout, so a layout change that
        // drops one of these views fails here.
        target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
        View ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
        target.mIvBack = Utils.castView(ivBack, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // The back view is kept so unbind can remove its listener after the activity's field is
        // nulled.
        ivBackView = ivBack;
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewCilcked(clickedView);
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.follow_category_rv, "field 'mRv'", RecyclerView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomClassifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.mVTitleBar = null;
        target.mIvBack = null;
        target.mRv = null;
        target.et_search = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
