/*
 * Lists group members by nickname and avatar with a selection icon. The selected flag is stored on
 * each user bean and flipped through updateItemChoosed.
 */
package com.lanravik.emchat.adapter.message;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.message.GroupDetailBean;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.mayn.emchat.R;

public class InvitedGroupAdapter extends BaseQuickAdapter<GroupDetailBean.user, BaseViewHolder> {

	public InvitedGroupAdapter() {
		super(R.layout.recycler_invite_group);
	}

	@Override
	protected void convert(BaseViewHolder helper, GroupDetailBean.user item) {
		helper.setText(R.id.tv_room, item.getNickName());
		ImageView imageView = helper.getView(R.id.iv_choose);
		// Setting both states keeps recycled rows from showing a stale mark.
		if (item.isChoosed()) {
			imageView.setBackgroundResource(R.mipmap.icon_selected);
		} else {
			imageView.setBackgroundResource(R.mipmap.icon_unselected);
		}
		GlideUtils.loadAvatarLoading(item.getIcon(), (ImageView) helper.getView(R.id.iv_head));
	}
	/**
	 * Toggles one member by data index and rebinds the whole list, so convert redraws the icon.
	 */
	public void updateItemChoosed(int position) {
		boolean newValue = !getData().get(position).isChoosed();
		getData().get(position).setChoosed(newValue);
		notifyDataSetChanged();
	}
}
