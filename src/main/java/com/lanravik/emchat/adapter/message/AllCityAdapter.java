/*
 * Lists cities sorted by pinyin and shows a letter label on the first city of each initial.
 * convert turns the layout position into a data index, takes that city's section from its first
 * pinyin character, and asks getPositionForSection where that section starts.
 */
package com.lanravik.emchat.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.message.AllCityBean;
import com.lanravik.mayn.emchat.R;

public class AllCityAdapter extends BaseQuickAdapter<AllCityBean.DataBean.ListBean, BaseViewHolder> {

	public AllCityAdapter() {
		super(R.layout.recycler_all_city_item);
	}

	@Override
	protected void convert(BaseViewHolder helper, AllCityBean.DataBean.ListBean item) {
		// Subtracting the header count turns the holder's layout position into a data index.
		int section = getSectionForPosition(helper.getLayoutPosition() - getHeaderLayoutCount());
		int position = helper.getLayoutPosition() - getHeaderLayoutCount();
		// setGone shows the label only when this is true. E.g. pinyin "Anqing" at 0 and "Anshan"
		// at 1 both give section 'A', which first occurs at 0, so only row 0 shows the letter.
		boolean isFirstHeader = position == getPositionForSection(section);
		helper.setText(R.id.tv_city, item.getName())
			  .setText(R.id.tv_city_first_letter, item.getPinyin())
			  .setGone(R.id.tv_city_first_letter, isFirstHeader)
			  .addOnClickListener(R.id.tv_city);

	}

	public int getSectionForPosition(int position) {
		return getData().get(position).getPinyin().charAt(0);
	}

	/**
	 * Linear scan that returns the first index whose upper-cased initial equals the section, or -1
	 * when none does.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getData().size(); i++) {
			String sortStr = getData().get(i).getPinyin();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}
}
