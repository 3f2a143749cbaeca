/*
 * Shows search results by title and keeps a selection flag on each bean, which updateItemChoosed
 * flips. convert does not draw that flag.
 */
package com.lanravik.emchat.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.me.InteresChooseBean;
import com.lanravik.mayn.emchat.R;

public class PublicSearchAdapter extends BaseQuickAdapter<InteresChooseBean, BaseViewHolder> {

	public PublicSearchAdapter() {
		super(R.layout.item_search);
	}

	@Override
	protected void convert(BaseViewHolder helper, InteresChooseBean item) {
		helper.setText(R.id.tv_name, item.getTitle());
	}

	/**
	 * Flips the flag at a data index and rebinds every row.
	 */
	public void updateItemChoosed(int position) {
		boolean newValue = !getData().get(position).isChoosed();
		getData().get(position).setChoosed(newValue);
		notifyDataSetChanged();
	}

}
