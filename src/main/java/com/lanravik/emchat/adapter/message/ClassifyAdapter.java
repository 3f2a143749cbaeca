/*
 * Shows each interest bean's title in the classify row. This adapter holds no state or click
 * handling.
 */
package com.lanravik.emchat.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.me.InteresChooseBean;
import com.lanravik.mayn.emchat.R;

public class ClassifyAdapter extends BaseQuickAdapter<InteresChooseBean, BaseViewHolder> {

	public ClassifyAdapter() {
		super(R.layout.recycler_classify);
	}

	@Override
	protected void convert(BaseViewHolder helper, InteresChooseBean item) {
		helper.setText(R.id.tv_describe,item.getTitle());
	}
}
