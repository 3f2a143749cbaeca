/*
 * Shows search entries by their content text in the shared recent/popular search row, binding the
 * same bean and view as the recent-search adapter.
 */
package com.lanravik.emchat.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.message.LatelySearchBean;
import com.lanravik.mayn.emchat.R;

public class SearchAdapter extends BaseQuickAdapter<LatelySearchBean, BaseViewHolder> {

	public SearchAdapter() {
		super(R.layout.recycler_lately_popular_search);
	}

	@Override
	protected void convert(BaseViewHolder helper, LatelySearchBean item) {
		helper.setText(R.id.tv_lately_search,item.getSearchContent());
	}
}
