package com.lanravik.emchat.adapter.message;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.message.GroupDetailBean;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.mayn.emchat.R;

public class ChatRoomInfoAdapter extends BaseMultiItemQuickAdapter<GroupDetailBean.user, BaseViewHolder> {

	public ChatRoomInfoAdapter() {
		// Type 1 rows are members and type 2 is the footer. The footer binds no item data.
		super(null);
		addItemType(1, R.layout.recycler_chat_room_info);
		addItemType(2, R.layout.recycler_chat_room_info_footer);
	}

	@Override
	protected void convert(BaseViewHolder helper, GroupDetailBean.user item) {
		switch (helper.getItemViewType()) {
			case 1:
				// Names over four characters become the first three plus "...", e.g. "abcdef"
				// becomes "abc...". The bean is changed in place, and the shortened name stays the
				// same on rebind.
				if (item.getNickName() != null && item.getNickName().length() > 4) {
					item.setNickName(item.getNickName().substring(0, 3) + "...");
				}
				helper.setText(R.id.tv_name, item.getNickName());
				GlideUtils.loadAvatarLoading(item.getIcon(), (ImageView) helper.getView(R.id.iv_pic));
				break;
		}
	}
}
