/*
 * Binds coupon entries from the points-account list into the row layout the prize list also uses,
 * with a fixed button label and an empty function line. Taps on the state button go to the hosting
 * screen through the library's item-child click listener rather than being handled here.
 */
package com.lanravik.emchat.adapter.me;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.me.IntegralAccountBean;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.mayn.emchat.R;

public class CouponListAdapter extends BaseQuickAdapter<IntegralAccountBean.ListBean, BaseViewHolder> {

	public CouponListAdapter() {
		super(R.layout.recycler_price_list);
	}

	@Override
	protected void convert(BaseViewHolder helper, IntegralAccountBean.ListBean item) {
		helper.addOnClickListener(R.id.bt_state);
		// The date line joins start and end with a hyphen, e.g. start "A" and end "B" show as
		// "A-B".
		helper.setText(R.id.tv_price, item.getMoney())
			  .setText(R.id.tv_function, "")
			  .setText(R.id.tv_describe, item.getPraiseName())
			  .setText(R.id.bt_state, "去使用")
			  .setText(R.id.tv_date, item.getValidityStart() + "-" + item.getValidityEnd());

			// Only the two listed praise type codes show the currency mark. Every other type hides
			// it, which also clears the mark from a recycled row that showed it before.
			if ("1553571479018".equals(item.getPraiseType()) || "1553571479021".equals(item.getPraiseType())) {
				helper.getView(R.id.tv_¥).setVisibility(View.VISIBLE);
			} else {
				helper.getView(R.id.tv_¥).setVisibility(View.GONE);
			}
			GlideUtils.loadImageViewLoading(item.getPraiseImg(), (ImageView) helper.getView(R.id.iv_picture));

	}


}
