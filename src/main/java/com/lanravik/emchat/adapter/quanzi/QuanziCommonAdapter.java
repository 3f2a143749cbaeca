package com.lanravik.emchat.adapter.quanzi;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.quanzi.RecommList;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.mayn.emchat.R;

/**
 * Room cards of the recommend and near pages (two-column grid), and the fixed cards of the gossip
 * and radio pages.
 */
public class QuanziCommonAdapter extends BaseQuickAdapter<RecommList, BaseViewHolder> {

    private String[] types;
    private String[] peoples;
    private Integer[] images;

    public QuanziCommonAdapter(Activity activity) {
        super(R.layout.recycler_quanzi_common);
    }

    /** Fixed cards: a name, a people count and an image each, at the same index of the three arrays. */
    public QuanziCommonAdapter(Activity activity, String[] types, String[] peoples, Integer[] images) {
        this(activity);
        this.types = types;
        this.peoples = peoples;
        this.images = images;
        for (int i = 0; i < types.length; i++) {
            addData(new RecommList());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommList item) {
        if (types != null) {
            int position = helper.getLayoutPosition();
            helper.setText(R.id.tv_room, types[position]).setText(R.id.tv_number, peoples[position]);
            ((ImageView) helper.getView(R.id.iv_groupIcon)).setImageResource(images[position]);
            return;
        }
        helper.setText(R.id.tv_room, item.getGroupName())
                .setText(R.id.tv_topic, item.getTopic())
                .setText(R.id.tv_number, item.getCurNum() + "人");
        GlideUtils.loadAllRoundImage(item.getGroupIcon(), (ImageView) helper.getView(R.id.iv_groupIcon), 12);
    }
}
