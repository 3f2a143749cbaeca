/*
 * Connects SettingActivity's fields to views in its layout and sends clicks on six views to its
 * onViewCilcked. The constructor looks up each view in the given root and fails if a required one
 * is absent. It stores each view into the activity and keeps a private reference to each clickable
 * view so unbind can detach its listener. unbind may be called only once; it nulls the activity
 * fields and listeners so the views no longer point back at the activity.
 */
package com.lanravik.emchat.ui.me.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.mayn.emchat.R;

public class SettingActivity_ViewBinding implements Unbinder {
	private SettingActivity target;

	private View backView;
	private View helpCustomerView;
	private View changePwdView;
	private View switchPushView;
	private View btnQuitView;
	private View checkVersionView;

	@UiThread
	public SettingActivity_ViewBinding(SettingActivity target) {
		// With no root given, the activity's decor view is searched, so binding must happen after
		// the content view is set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SettingActivity_ViewBinding(final SettingActivity target, View source) {
		this.target = target;

		View view;
		target.mVTitleBar = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVTitleBar'");
		// The description string appears only in the error thrown when the view is missing, naming
		// the field and method that needed it.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewCilcked'");
		target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
		backView = view;
		// DebouncingOnClickListener ignores further clicks until the main thread re-enables it,
		// then forwards the click to doClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewCilcked(p0);
			}
		});
		target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
		target.mTvRightButtonPreview = Utils.findRequiredViewAsType(source, R.id.tv_right_button_preview, "field 'mTvRightButtonPreview'", TextView.class);
		// quit is bound as a field only; logout clicks come from btn_quit.
		target.quit = Utils.findRequiredViewAsType(source, R.id.quit, "field 'quit'", RelativeLayout.class);
		target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
		view = Utils.findRequiredView(source, R.id.helpCustomer, "field 'helpCustomer' and method 'onViewCilcked'");
		target.helpCustomer = Utils.castView(view, R.id.helpCustomer, "field 'helpCustomer'", LinearLayout.class);
		helpCustomerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewCilcked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.change_pwd, "field 'change_pwd' and method 'onViewCilcked'");
		target.change_pwd = Utils.castView(view, R.id.change_pwd, "field 'change_pwd'", LinearLayout.class);
		changePwdView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewCilcked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.switch_push, "field 'switchPush' and method 'onViewCilcked'");
		target.switchPush = Utils.castView(view, R.id.switch_push, "field 'switchPush'", Switch.class);
		switchPushView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewCilcked(p0);
			}
		});
		// btn_quit and ll_check_version have no matching field, so only the listener is attached
		// and the view is kept for unbind.
		view = Utils.findRequiredView(source, R.id.btn_quit, "method 'onViewCilcked'");
		btnQuitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewCilcked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_check_version, "method 'onViewCilcked'");
		checkVersionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewCilcked(p0);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		SettingActivity target = this.target;
		// A second call throws, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mVTitleBar = null;
		target.mIvBack = null;
		target.mTvTitleName = null;
		target.mTvRightButtonPreview = null;
		target.quit = null;
		target.tvVersion = null;
		target.helpCustomer = null;
		target.change_pwd = null;
		target.switchPush = null;

		// Listeners are removed as well as fields nulled, since each listener captures target and
		// would otherwise keep the activity reachable from its views.
		backView.setOnClickListener(null);
		backView = null;
		helpCustomerView.setOnClickListener(null);
		helpCustomerView = null;
		changePwdView.setOnClickListener(null);
		changePwdView = null;
		switchPushView.setOnClickListener(null);
		switchPushView = null;
		btnQuitView.setOnClickListener(null);
		btnQuitView = null;
		checkVersionView.setOnClickListener(null);
		checkVersionView = null;
	}
}
