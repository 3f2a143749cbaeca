/*
 * Renders points-account history rows, choosing which bean fields to show from a type string fixed
 * at construction.
 */
package com.lanravik.emchat.adapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.me.IntegralAccountBean;
import com.lanravik.mayn.emchat.R;

public class PointsAccountAdapter extends BaseQuickAdapter<IntegralAccountBean.ListBean, BaseViewHolder> {
	/**
	 * Only the exact value "0" selects the prize name and money. Any other value, null included,
	 * selects the point name and points.
	 */
	private String mType;

	public PointsAccountAdapter(String type) {
		super(R.layout.recycler_integral_account_item);
		mType = type;
	}

	@Override
	protected void convert(BaseViewHolder helper, IntegralAccountBean.ListBean item) {

		// Both modes prefix the amount with a plus, e.g. a value of 5 shows as "+5".
		if ("0".equals(mType)) {
			helper.setText(R.id.tv_luck_draw_name, item.getPraiseName())
				  .setText(R.id.tv_date, item.getCreateDate())
				  .setText(R.id.tv_increase, "+" + item.getMoney());
		} else {
			helper.setText(R.id.tv_luck_draw_name, item.getPointName())
				  .setText(R.id.tv_date, item.getCreateDate())
				  .setText(R.id.tv_increase, "+" + item.getPoint());
		}


	}
}
