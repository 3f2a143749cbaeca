/*
 * Shows interest options with a rounded image and a check mark, and lets the screen toggle an
 * option's selection. The selected flag lives on each bean: convert only reflects it, and
 * updateItemChoosed changes it.
 */
package com.lanravik.emchat.adapter.me;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.me.InteresChooseBean;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.mayn.emchat.R;

public class InteresChooseAdapter extends BaseQuickAdapter<InteresChooseBean, BaseViewHolder> {

	private Activity activity;

	public InteresChooseAdapter(Activity activity) {
		super(R.layout.item_interes_choose);
		this.activity = activity;
	}

	@Override
	protected void convert(BaseViewHolder helper, InteresChooseBean item) {
		helper.setText(R.id.tv_title, item.getDetailName());

		// The image URL comes from the bean's first sub-field and loads through Glide with the
		// shared round-corner options, tied to the item view's lifecycle.
		Glide.with(helper.itemView).load(item.getSubFieldOne()).apply(GlideUtils.getRoundCorner())
				.into((ImageView) helper.getView(R.id.iv_image));
		ImageView iv_choose = helper.getView(R.id.iv_choose);
		// Both branches set a background, so a recycled row never keeps the previous item's mark.
		if (item.isChoosed()) {
			iv_choose.setBackgroundResource(R.mipmap.check_interes);
		} else {
			iv_choose.setBackgroundResource(R.mipmap.uncheck_interes);
		}
	}

	/**
	 * Flips the selection of the item at a data index and redraws every row. An index outside the
	 * list throws from the list lookup.
	 */
	public void updateItemChoosed(int position) {
		boolean newValue = !getData().get(position).isChoosed();
		getData().get(position).setChoosed(newValue);
		notifyDataSetChanged();
	}

}
