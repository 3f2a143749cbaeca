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
				// Names over four characters show as the first three plus "...", e.g. "abcdef"
				// shows as "abc...". The bean keeps the whole name.
				String name = item.getNickName();
				if (name != null && name.length() > 4) {
					name = name.substring(0, 3) + "...";
				}
				helper.setText(R.id.tv_name, name);
				GlideUtils.loadAvatarLoading(item.getIcon(), (ImageView) helper.getView(R.id.iv_pic));
				break;
		}
	}
}
