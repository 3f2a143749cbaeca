/*
 * Marquee item delegate that claims beans with item view type 1, inflates the image-and-text
 * layout, and fills its text view with the bean's title.
 */
package com.lanravik.emchat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.emchat.bean.MultiTypeBean;
import com.lanravik.mayn.emchat.R;
import com.xj.marqueeview.base.ItemViewDelegate;
import com.xj.marqueeview.base.ViewHolder;

public class ImageTextItemViewDelegate implements ItemViewDelegate<MultiTypeBean> {
    @Override
    public boolean isForViewType(MultiTypeBean item, int position) {
        // Beans with any other mItemViewType value are not matched by this delegate.
        return item.mItemViewType==1;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_image_text;
    }

    @Override
    public void convert(ViewHolder holder, MultiTypeBean multiTypeBean, int position) {
        TextView tv = (TextView) holder.getView(R.id.tv);
        tv.setText(multiTypeBean.getTitle());
        ImageView iv = (ImageView) holder.getView(R.id.iv);
    }
}
