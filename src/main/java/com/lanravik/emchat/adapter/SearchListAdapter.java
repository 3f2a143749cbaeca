/*
 * Binds search-result beans into item_search rows. Each row shows the group name, topic and
 * current member count as text, and the group icon with rounded corners. It also shows a join
 * button whose label, text color and background depend on the bean's isdele flag.
 */
package com.lanravik.emchat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.ChatApplication;
import com.lanravik.emchat.bean.SearchHistoryListBean;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.mayn.emchat.R;

public class SearchListAdapter extends BaseQuickAdapter<SearchHistoryListBean, BaseViewHolder> {
    public SearchListAdapter() {
        super(R.layout.item_search);
    }
    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryListBean item) {
        // curNum is turned into a String so that setText receives text rather than an int, which
        // the int overload would treat as a string resource id.
        helper.setText(R.id.tv_name,item.getGroupName())
                .setText(R.id.tv_content,item.getTopic())
                .setText(R.id.tv_number,item.getCurNum()+"");
        ImageView iv = (ImageView) helper.getView(R.id.iv_photo);
        GlideUtils.loadAllRoundImage(item.getGroupIcon(),iv,12);
        // An isdele of 1 shows the already-joined label in gray; any other value shows the join
        // label in red. Both branches set the label, color and background, so a recycled row never
        // keeps the previous row's look.
        if (item.getIsdele() == 1){
            helper.setText(R.id.tv_join,"已加入")
                    .setTextColor(R.id.tv_join,ChatApplication.getContext().getResources().getColor(R.color.light_color_gray));
            TextView tv_join = (TextView) helper.getView(R.id.tv_join);
            tv_join.setBackgroundResource(R.drawable.bg_gray_join_10);
        }else {
            helper.setText(R.id.tv_join,"加入")
                    .setTextColor(R.id.tv_join,ChatApplication.getContext().getResources().getColor(R.color.red_bg));
            TextView tv_join = (TextView) helper.getView(R.id.tv_join);
            tv_join.setBackgroundResource(R.drawable.bg_join_10);
        }
    }
}
