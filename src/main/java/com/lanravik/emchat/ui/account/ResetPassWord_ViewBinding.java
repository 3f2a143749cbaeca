/*
 * Wires ResetPassWord's views and clicks. The constructor looks up each view by id under the
 * source view, stores it in the activity's fields and routes clicks on the back and submit buttons
 * to onViewCilcked. unbind reverses this once, clearing the fields and both click listeners so the
 * activity's views are no longer referenced from here.
 */
package com.lanravik.emchat.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class ResetPassWord_ViewBinding implements Unbinder {
    private ResetPassWord target;

    /**
     * Back button view, kept so unbind can detach its listener.
     */
    private View view2131755332;

    /**
     * Submit button view, kept for the same reason.
     */
    private View view2131755405;

    @UiThread
    public ResetPassWord_ViewBinding(ResetPassWord target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPassWord_ViewBinding(final ResetPassWord target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws IllegalStateException naming the field when the id is not
        // in the layout, so a layout missing one of these ids fails here rather than on first use.
        target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131755332 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap does not reach
        // onViewCilcked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mEdtpwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtpwd'", EditText.class);
        target.mEdtpwdNew = Utils.findRequiredViewAsType(source, R.id.edt_pwd_new, "field 'mEdtpwdNew'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submint, "method 'onViewCilcked'");
        view2131755405 = view;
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
        ResetPassWord target = this.target;
        // A second unbind throws here, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVTitleBar = null;
        target.mIvBack = null;
        target.mTvTitleName = null;
        target.mEdtpwd = null;
        target.mEdtpwdNew = null;

        view2131755332.setOnClickListener(null);
        view2131755332 = null;
        view2131755405.setOnClickListener(null);
        view2131755405 = null;
    }
}
