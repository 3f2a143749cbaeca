/*
 * Shows category tabs whose highlight comes from each bean's isChick flag. Selected tabs show the
 * indicator view with larger title-coloured text; the rest hide it and use smaller hint-coloured
 * text.
 */
package com.lanravik.emchat.adapter.message;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.me.InteresChooseBean;
import com.lanravik.mayn.emchat.R;

public class CategoryRecyclerAdapter extends BaseQuickAdapter<InteresChooseBean, BaseViewHolder> {

	/**
	 * Used only for colour resource lookups in convert.
	 */
	private Activity mActivity;

	public CategoryRecyclerAdapter(Activity activity) {
		super(R.layout.category_rv_item);
		mActivity = activity;
	}

	@Override
	protected void convert(BaseViewHolder helper, InteresChooseBean item) {
		helper.setText(R.id.follow_category_tv, item.getDetailName());
		TextView textView = helper.getView(R.id.follow_category_tv);
		View view = helper.getView(R.id.view);
		LinearLayout linearLayout = helper.getView(R.id.follow_category_ll);
		// Both branches set colour, size and indicator visibility, so a recycled tab never carries
		// over the previous state. setTextSize(float) reads these sizes as scaled pixels.
		if (item.isChick()) {
			view.setVisibility(View.VISIBLE);
			textView.setTextColor(mActivity.getResources().getColor(R.color.text_title));
			textView.setTextSize(15);
		} else {
			view.setVisibility(View.GONE);
			textView.setTextColor(mActivity.getResources().getColor(R.color.text_hint));
			textView.setTextSize(13);
		}


	}
}
