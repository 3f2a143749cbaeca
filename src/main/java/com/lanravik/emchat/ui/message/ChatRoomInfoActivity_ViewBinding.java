/*
 * Connects ChatRoomInfoActivity's annotated fields and click handler to its layout views and later
 * releases them. The one-argument constructor binds against the window's decor view. The
 * two-argument constructor looks up each view and stores it in the target's field. For the five
 * clickable ids it also keeps the view and sets a DebouncingOnClickListener that forwards to
 * onViewCilcked. unbind clears those fields and listeners, and may run only once per binding.
 */
package com.lanravik.emchat.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class ChatRoomInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses it to detect a second call.
     */
    private ChatRoomInfoActivity target;

    /**
     * These five fields hold the iv_back, rl_scan, rl_report, rl_more and rl_exit views in that
     * order, kept so unbind can remove their click listeners.
     */
    private View view2131755332;
    private View view2131755373;
    private View view2131755381;
    private View view2131755369;
    private View view2131755383;

    @UiThread
    public ChatRoomInfoActivity_ViewBinding(ChatRoomInfoActivity target) {
        // The decor view is the window's root, so this must run after the content view is set or
        // the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatRoomInfoActivity_ViewBinding(final ChatRoomInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent; the description
        // string is used only in that message.
        target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
        // castView throws if the found view is not an ImageView.
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131755332 = view;
        // The debouncing listener ignores repeat taps that arrive before the main thread has
        // handled the first one, so a quick double tap calls onViewCilcked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_more, "field 'mRlMore' and method 'onViewCilcked'");
        target.mRlMore = Utils.castView(view, R.id.rl_more, "field 'mRlMore'", RelativeLayout.class);
        view2131755369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_groupName, "field 'mTvGroupName'", TextView.class);
        target.mIvGroupIcon = Utils.findRequiredViewAsType(source, R.id.iv_groupIcon, "field 'mIvGroupIcon'", ImageView.class);
        target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
        target.mTvSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'mTvSpeaker'", TextView.class);
        target.mTvInviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'mTvInviter'", TextView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_exit, "field 'mRlExit' and method 'onViewCilcked'");
        target.mRlExit = Utils.castView(view, R.id.rl_exit, "field 'mRlExit'", RelativeLayout.class);
        view2131755383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        // rl_scan and rl_report have no field in the activity, so only the view is kept for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.rl_scan, "method 'onViewCilcked'");
        view2131755373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCilcked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_report, "method 'onViewCilcked'");
        view2131755381 = view;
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
        // target is cleared before the fields, so a second unbind call hits the guard and throws.
        ChatRoomInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the activity's view fields are null, so any code that runs later and touches
        // them fails.
        target.mVTitleBar = null;
        target.mIvBack = null;
        target.mTvTitleName = null;
        target.mRv = null;
        target.mRlMore = null;
        target.mTvGroupName = null;
        target.mIvGroupIcon = null;
        target.mTvTopic = null;
        target.mTvSpeaker = null;
        target.mTvInviter = null;
        target.mTvNotice = null;
        target.mRlExit = null;

        // Removing the listeners drops the views' references to the activity; this relies on the
        // constructor having set all five fields.
        view2131755332.setOnClickListener(null);
        view2131755332 = null;
        view2131755373.setOnClickListener(null);
        view2131755373 = null;
        view2131755381.setOnClickListener(null);
        view2131755381 = null;
        view2131755369.setOnClickListener(null);
        view2131755369 = null;
        view2131755383.setOnClickListener(null);
        view2131755383 = null;
    }
}
