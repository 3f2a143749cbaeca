/*
 * Lists chat members by title in the invite-group row, with each bean's selection flag drawn as an
 * icon. updateItemChoosed flips that flag and convert reads it back.
 */
package com.lanravik.emchat.adapter.message;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.me.InteresChooseBean;
import com.lanravik.mayn.emchat.R;

public class ChatMembersAdapter extends BaseQuickAdapter<InteresChooseBean, BaseViewHolder> {

	public ChatMembersAdapter() {
		super(R.layout.recycler_invite_group);
	}

	@Override
	protected void convert(BaseViewHolder helper, InteresChooseBean item) {
		helper.setText(R.id.tv_room,item.getTitle());
		ImageView imageView = helper.getView(R.id.iv_choose);
		// Both states set a background, so a recycled row shows the current member's state.
		if (item.isChoosed()) {
			imageView.setBackgroundResource(R.mipmap.icon_selected);
		} else {
			imageView.setBackgroundResource(R.mipmap.icon_unselected);
		}
	}
	/**
	 * Flips the flag at a data index and redraws all rows so the icon follows.
	 */
	public void updateItemChoosed(int position) {
		boolean newValue = !getData().get(position).isChoosed();
		getData().get(position).setChoosed(newValue);
		notifyDataSetChanged();
	}
}
