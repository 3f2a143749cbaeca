/*
 * Connects a UserInfoFragment to its layout: seven views are looked up and stored in its fields,
 * and eleven clickable views get listeners that all call onViewCilcked. Views needed only as
 * fields use findRequiredViewAsType. ll_friend is both a field and a click target, and the other
 * ten clickable views are never stored on the fragment. unbind reverses all of this once: it nulls
 * the fragment's fields, removes every listener, and throws if it is called again.
 */
package com.lanravik.emchat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private UserInfoFragment target;

    /**
     * There is one field per clickable view, kept only so unbind can detach its listener. They are
     * assigned in the same order as the listeners are set in the constructor.
     */
    private View view2131297194;
    private View view2131296704;
    private View view2131296712;
    private View view2131296718;
    private View view2131296719;
    private View view2131296721;
    private View view2131296727;
    private View view2131296731;
    private View view2131296730;
    private View view2131296722;
    private View view2131296723;

    @UiThread
    public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType does the lookup and the cast in one step. A missing id or a view
        // of another class fails with the field name in the message.
        target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mHeadImage'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
        target.tv_cash_account = Utils.findRequiredViewAsType(source, R.id.tv_cash_account, "field 'tv_cash_account'", TextView.class);
        target.tv_bean_sprouts_numbers = Utils.findRequiredViewAsType(source, R.id.tv_bean_sprouts_numbers, "field 'tv_bean_sprouts_numbers'", TextView.class);
        target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCardNum'", TextView.class);
        // ll_friend is needed both as the mLlFrienrd field and as a click target, so the view is
        // found once, cast, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.ll_friend, "field 'mLlFrienrd' and method 'onViewCilcked'");
        target.mLlFrienrd = Utils.castView(view, R.id.ll_friend, "field 'mLlFrienrd'", LinearLayout.class);
        view2131297194 = view;
        // Every listener forwards to the same onViewCilcked, which switches on the clicked view's
        // id. The debouncing wrapper suppresses repeat taps that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        // This view and the ones after it are click-only. Each is found by id for its listener but
        // not stored on the fragment, so its description names only the method.
        view = Utils.findRequiredView(source, R.id.ll_dyn, "method 'onViewCilcked'");
        view2131296704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chatRoom, "method 'onViewCilcked'");
        view2131296712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_prize, "method 'onViewCilcked'");
        view2131296718 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewCilcked'");
        view2131296719 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewCilcked'");
        view2131296721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_Info, "method 'onViewCilcked'");
        view2131296727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onViewCilcked'");
        view2131296731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_account, "method 'onViewCilcked'");
        view2131296730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sprouts, "method 'onViewCilcked'");
        view2131296722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_coupons, "method 'onViewCilcked'");
        view2131296723 = view;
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
        UserInfoFragment target = this.target;
        // Bindings cannot be cleared twice; the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is dropped first, a repeat call fails at the check above even if a later
        // step in this method throws.
        this.target = null;

        target.mHeadImage = null;
        target.mTvName = null;
        target.mTvSign = null;
        target.tv_cash_account = null;
        target.tv_bean_sprouts_numbers = null;
        target.tvCardNum = null;
        target.mLlFrienrd = null;

        // The fragment's fields are already null, so listeners are removed through these private
        // references. Afterwards no view holds a listener that refers to the fragment.
        view2131297194.setOnClickListener(null);
        view2131297194 = null;
        view2131296704.setOnClickListener(null);
        view2131296704 = null;
        view2131296712.setOnClickListener(null);
        view2131296712 = null;
        view2131296718.setOnClickListener(null);
        view2131296718 = null;
        view2131296719.setOnClickListener(null);
        view2131296719 = null;
        view2131296721.setOnClickListener(null);
        view2131296721 = null;
        view2131296727.setOnClickListener(null);
        view2131296727 = null;
        view2131296731.setOnClickListener(null);
        view2131296731 = null;
        view2131296730.setOnClickListener(null);
        view2131296730 = null;
        view2131296722.setOnClickListener(null);
        view2131296722 = null;
        view2131296723.setOnClickListener(null);
        view2131296723 = null;
    }
}
