package com.lanravik.emchat.adapter.quanzi;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.quanzi.RecommList;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.mayn.emchat.R;

/**
 * Room cards of the recommend and near pages (two-column grid).
 */
public class QuanziCommonAdapter extends BaseQuickAdapter<RecommList, BaseViewHolder> {

    public QuanziCommonAdapter(Activity activity) {
        super(R.layout.recycler_quanzi_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommList item) {
        helper.setText(R.id.tv_room, item.getGroupName())
                .setText(R.id.tv_topic, item.getTopic())
                .setText(R.id.tv_number, item.getCurNum() + "人");
        GlideUtils.loadAllRoundImage(item.getGroupIcon(), (ImageView) helper.getView(R.id.iv_groupIcon), 12);
    }
}
