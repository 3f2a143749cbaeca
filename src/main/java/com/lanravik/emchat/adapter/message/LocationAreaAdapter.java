/*
 * Adapter for area beans over the location-area row. convert binds nothing, so every row shows the
 * layout's own content whatever the data.
 */
package com.lanravik.emchat.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.message.AreaListBean;
import com.lanravik.mayn.emchat.R;

public class LocationAreaAdapter extends BaseQuickAdapter<AreaListBean, BaseViewHolder> {

	public LocationAreaAdapter() {
		super(R.layout.recycler_location_area_item);
	}

	@Override
	protected void convert(BaseViewHolder helper, AreaListBean item) {

	}
}
