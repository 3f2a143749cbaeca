/*
 * Wires the views of a TalkFragment's layout into that fragment's fields and sends clicks on four
 * text views to its onViewCilcked method, then undoes all of it on unbind. The constructor looks
 * up each view by id in the given root and assigns it to the fragment. The four clickable views
 * are also kept here so that unbind can detach their listeners. Construction comes first, and
 * unbind may run only once.
 */
package com.lanravik.emchat.fragment.quanzi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanravik.emchat.widget.TextBannerView;
import com.lanravik.emchat.widget.ViewPagerForScrollView;
import com.lanravik.mayn.emchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class TalkFragment_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; a null here is what marks the bindings as
	 * already cleared.
	 */
	private TalkFragment target;

	/**
	 * Kept only so unbind can remove the click listener; the fragment's own field holds the cast
	 * TextView.
	 */
	private View tvMyroomMoreView;
	private View tvNearView;
	private View tvRecommendView;
	private View tvMoreView;

	@UiThread
	public TalkFragment_ViewBinding(final TalkFragment target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the quoted field if the id is absent from source
		// or the view has another type. A layout change without matching ids therefore fails here,
		// at construction.
		target.mRvMyRoom = Utils.findRequiredViewAsType(source, R.id.rv_my_room, "field 'mRvMyRoom'", RecyclerView.class);
		target.mClMyRoom = Utils.findRequiredViewAsType(source, R.id.cl_my_room, "field 'mClMyRoom'", ConstraintLayout.class);
		target.mRecBanner = Utils.findRequiredViewAsType(source, R.id.rec_banner, "field 'mRecBanner'", Banner.class);
		View tvMyroomMoreView0  = Utils.findRequiredView(source, R.id.tv_myroom_more, "field 'mTvMyroomMore' and method 'onViewCilcked'");
		target.mTvMyroomMore = Utils.castView(tvMyroomMoreView0, R.id.tv_myroom_more, "field 'mTvMyroomMore'", TextView.class);
		tvMyroomMoreView = tvMyroomMoreView0;
		// DebouncingOnClickListener ignores a click that follows another too closely. All four
		// views share the fragment's handler, which must tell them apart by the view passed in.
		tvMyroomMoreView0.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewCilcked(v);
			}
		});
		View tvNearView0  = Utils.findRequiredView(source, R.id.tv_near, "field 'mTvNear' and method 'onViewCilcked'");
		target.mTvNear = Utils.castView(tvNearView0, R.id.tv_near, "field 'mTvNear'", TextView.class);
		tvNearView = tvNearView0;
		tvNearView0.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewCilcked(v);
			}
		});
		View tvRecommendView0  = Utils.findRequiredView(source, R.id.tv_recommend, "field 'mTvRecommend' and method 'onViewCilcked'");
		target.mTvRecommend = Utils.castView(tvRecommendView0, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
		tvRecommendView = tvRecommendView0;
		tvRecommendView0.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewCilcked(v);
			}
		});
		View tvMoreView0  = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewCilcked'");
		target.mTvMore = Utils.castView(tvMoreView0, R.id.tv_more, "field 'mTvMore'", TextView.class);
		tvMoreView = tvMoreView0;
		tvMoreView0.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewCilcked(v);
			}
		});
		target.textBannerView = Utils.findRequiredViewAsType(source, R.id.text_banner_view, "field 'textBannerView'", TextBannerView.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerForScrollView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The target is read into a local and the field is nulled before anything else, so a
		// second call finds null and throws instead of clearing twice.
		TalkFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mRvMyRoom = null;
		target.mClMyRoom = null;
		target.mRecBanner = null;
		target.mTvMyroomMore = null;
		target.mTvNear = null;
		target.mTvRecommend = null;
		target.mTvMore = null;
		target.textBannerView = null;
		target.viewPager = null;
		target.refreshLayout = null;

		// Listeners are removed through the views stored here, because the fragment's fields were
		// already nulled above.
		tvMyroomMoreView.setOnClickListener(null);
		tvMyroomMoreView = null;
		tvNearView.setOnClickListener(null);
		tvNearView = null;
		tvRecommendView.setOnClickListener(null);
		tvRecommendView = null;
		tvMoreView.setOnClickListener(null);
		tvMoreView = null;
	}
}
