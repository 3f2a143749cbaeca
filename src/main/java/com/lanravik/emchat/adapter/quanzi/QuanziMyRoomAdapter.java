package com.lanravik.emchat.adapter.quanzi;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.message.MyVhatRoomBean;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.mayn.emchat.R;

import java.util.List;

/**
 * Horizontal strip of the rooms the user has joined. It shows the caller's list itself, so the
 * caller refills that list and calls notifyDataSetChanged.
 */
public class QuanziMyRoomAdapter extends BaseQuickAdapter<MyVhatRoomBean, BaseViewHolder> {

    public QuanziMyRoomAdapter(List<MyVhatRoomBean> data) {
        super(R.layout.recycler_quanzi_my_room, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVhatRoomBean item) {
        helper.setText(R.id.tv_room, item.getGroupName());
        GlideUtils.loadAllRoundImage(item.getGroupIcon(), (ImageView) helper.getView(R.id.iv_groupIcon), 12);
    }
}
