/*
 * Shows popular city names in the location-area row, writing each bean's name into the city text
 * view. It shares that layout with the area list.
 */
package com.lanravik.emchat.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.message.PopularCityBean;
import com.lanravik.mayn.emchat.R;

public class PopularCityAdapter extends BaseQuickAdapter<PopularCityBean, BaseViewHolder> {

	public PopularCityAdapter() {
		super(R.layout.recycler_location_area_item);
	}

	@Override
	protected void convert(BaseViewHolder helper, PopularCityBean item) {
		helper.setText(R.id.tv_city,item.getPopularCityName());
	}
}
