/*
 * Shows popular search words in the row layout shared with recent searches. Each row takes its
 * text from the bean's search word, and nothing else is bound.
 */
package com.lanravik.emchat.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.message.PopularSearchBean;
import com.lanravik.mayn.emchat.R;

public class PopularSearchAdapter extends BaseQuickAdapter<PopularSearchBean, BaseViewHolder> {

	public PopularSearchAdapter() {
		super(R.layout.recycler_lately_popular_search);
	}

	@Override
	protected void convert(BaseViewHolder helper, PopularSearchBean item) {
		helper.setText(R.id.tv_lately_search,item.getSearchWord());
	}
}
