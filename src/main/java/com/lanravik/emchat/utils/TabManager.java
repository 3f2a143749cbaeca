/*
 * Switches which fragment is visible in one container when a button in a RadioGroup is checked.
 * The constructor adds the first fragment and then registers itself as the group's listener. On
 * each check, onCheckedChanged maps the button position to a fragment index and pauses the
 * outgoing fragment found through currentTab. It then adds the target fragment if needed or
 * resumes it, lets showTab show only the target, and reports the index to an optional listener.
 * The button at position 2 does not change the page.
 */
package com.lanravik.emchat.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RadioGroup;

import java.util.List;

public class TabManager implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Ordered by tab index, so it needs four entries to serve every switching button, and at least
	 * one at construction.
	 */
	private List<Fragment> fragments;
	/**
	 * Must have at least five children, because each check event reads the ids of children 0 to 4.
	 */
	private RadioGroup rgs;

	private OnRadioGroupCheckedChangedListener onRadioGroupCheckedChangedListener;

	private AppCompatActivity fragmentActivity;

	/**
	 * Fragment容器的id(主页面中用来显示子Fragment的地方)
	 */
	private int fragmentContentId;

	/**
	 * 当前的Tab页
	 */
	private int currentTab;

	private Context mContext;

	public TabManager(AppCompatActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs,Context context) {

		this.fragments = fragments;
		this.rgs = rgs;
		this.fragmentActivity = fragmentActivity;
		this.fragmentContentId = fragmentContentId;
		this.mContext=context;

		// 初始化时显示第一个fragment
		if(!fragments.get(0).isAdded()) {
			FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
			ft.add(fragmentContentId, fragments.get(0));
				ft.commitAllowingStateLoss();

		}

		// Registered after all fields are set, so a check event never sees a half-built manager.
		rgs.setOnCheckedChangeListener(this);
	}

	@SuppressLint("ResourceType")
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		if (rgs.getChildAt(0).getId() == checkedId) {

			Fragment fragment = fragments.get(0);
			FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();

			// The outgoing fragment's onPause is called directly, before currentTab changes, so it
			// still points at the old tab.
			getCurrentFragment().onPause(); // 暂停当前tab

			if (fragment.isAdded()) {
				fragment.onResume(); // 启动目标tab的onResume()
			} else {
				ft.add(fragmentContentId, fragment);
			}
			showTab(0); // 显示目标tab
			ft.commitAllowingStateLoss();
			if(onRadioGroupCheckedChangedListener!=null){
				onRadioGroupCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, 0);
			}

		}

		if (rgs.getChildAt(1).getId() == checkedId) {

			Fragment fragment = fragments.get(1);
			FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();

			getCurrentFragment().onPause(); // 暂停当前tab
			if (fragment.isAdded()) {
				fragment.onResume(); // 启动目标tab的onResume()
			} else {
				ft.add(fragmentContentId, fragment);
			}
			showTab(1); // 显示目标tab
			ft.commitAllowingStateLoss();

			if(onRadioGroupCheckedChangedListener!=null){
				onRadioGroupCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, 1);
			}

		}

		// 第三个按钮不切换页面
		rgs.getChildAt(2).getId();

		// Buttons are offset past the non-switching one: button 3 opens fragment 2 and button 4
		// opens fragment 3.
		if (rgs.getChildAt(3).getId() == checkedId){
			Log.i("position","3");
			Fragment fragment = fragments.get(2);
			FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
			getCurrentFragment().onPause(); // 暂停当前tab
			if (fragment.isAdded()) {
				fragment.onResume(); // 启动目标tab的onResume()
			} else {
				ft.add(fragmentContentId, fragment);
			}
			showTab(2); // 显示目标tab
			ft.commitAllowingStateLoss();

			if (onRadioGroupCheckedChangedListener != null) {
				onRadioGroupCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, 2);
			}
		}

		if (rgs.getChildAt(4).getId() == checkedId){
			Log.i("position","4");
			Fragment fragment = fragments.get(3);
			FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
			getCurrentFragment().onPause(); // 暂停当前tab
			if (fragment.isAdded()) {
				fragment.onResume(); // 启动目标tab的onResume()
			} else {
				ft.add(fragmentContentId, fragment);
			}
			showTab(3); // 显示目标tab
			ft.commitAllowingStateLoss();

			if (onRadioGroupCheckedChangedListener != null) {
				onRadioGroupCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, 3);
			}
		}
	}


	/**
	 * 切换tab
	 *
	 * @param idx
	 */
	private void showTab(int idx) {

		// Each fragment gets its own transaction that shows the target and hides all others;
		// currentTab is updated only after the loop.
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();

			if (idx == i) {
				ft.show(fragment);
			} else {
				ft.hide(fragment);
			}
			ft.commitAllowingStateLoss();
		}
		currentTab = idx; // 更新目标tab为当前tab
	}

	public int getCurrentTab() {

		return currentTab;
	}

	private Fragment getCurrentFragment() {

		return fragments.get(currentTab);
	}

	/**
	 * Optional; while it is null, switches happen without a callback.
	 */
	public void setOnRadioGroupCheckedChangedListener(OnRadioGroupCheckedChangedListener onRadioGroupCheckedChangedListener) {
		this.onRadioGroupCheckedChangedListener = onRadioGroupCheckedChangedListener;
	}

	/*
	 * 扩展切换事件，切换tab后回调
	 */
	public interface OnRadioGroupCheckedChangedListener {
		/**
		 * index is the fragment index, not the button position; checking button 4 reports 3.
		 */
		void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
	}
}
