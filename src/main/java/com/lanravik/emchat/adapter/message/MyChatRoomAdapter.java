/*
 * Lists the user's chat rooms with name, topic and group icon.
 */
package com.lanravik.emchat.adapter.message;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.message.MyVhatRoomBean;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.mayn.emchat.R;

public class MyChatRoomAdapter extends BaseQuickAdapter<MyVhatRoomBean, BaseViewHolder> {

	public MyChatRoomAdapter() {
		super(R.layout.recycler_my_chat_room);
	}

	@Override
	protected void convert(BaseViewHolder helper, MyVhatRoomBean item) {
		helper.setText(R.id.tv_room,item.getGroupName());
		helper.setText(R.id.tv_topic,item.getTopic());
		// The group icon goes through the shared all-round image helper, with 12 as its extra
		// argument.
		GlideUtils.loadAllRoundImage(item.getGroupIcon(), ((ImageView) helper.getView(R.id.iv_groupIcon)), 12);

	}
}
