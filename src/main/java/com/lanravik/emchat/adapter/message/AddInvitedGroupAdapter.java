/*
 * Lists groups with name, avatar and a selection icon. The selection is held on each bean, toggled
 * by updateItemChoosed and read back in convert.
 */
package com.lanravik.emchat.adapter.message;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.message.InvitedGroupBean;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.mayn.emchat.R;

public class AddInvitedGroupAdapter extends BaseQuickAdapter<InvitedGroupBean, BaseViewHolder> {

	public AddInvitedGroupAdapter() {
		super(R.layout.recycler_invite_group);
	}

	@Override
	protected void convert(BaseViewHolder helper, InvitedGroupBean item) {
		helper.setText(R.id.tv_room, item.getGroupName());
		ImageView imageView = helper.getView(R.id.iv_choose);
		// Both states set a background, so a recycled row shows the current item's state.
		if (item.isChoosed()) {
			imageView.setBackgroundResource(R.mipmap.icon_selected);
		} else {
			imageView.setBackgroundResource(R.mipmap.icon_unselected);
		}
		GlideUtils.loadAvatarLoading(item.getGroupIcon(), (ImageView) helper.getView(R.id.iv_head));
	}
	/**
	 * Toggles the item at a data index and rebinds all rows. getData is indexed directly, so
	 * header rows must not be counted in the position.
	 */
	public void updateItemChoosed(int position) {
		boolean newValue = !getData().get(position).isChoosed();
		getData().get(position).setChoosed(newValue);
		notifyDataSetChanged();
	}
}
