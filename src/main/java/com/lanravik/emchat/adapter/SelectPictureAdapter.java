/*
 * Grid adapter for picture picking with three modes chosen at construction: normal, article and
 * vode. The constructor maps item type 1 (the add tile), type 2 (a picked picture) and, in vode
 * mode only, type 3 (a preloaded picture) to layouts for that mode. On each bind, convert
 * registers which child views report taps to the item-child listener, which the helper classes
 * set. It then loads the bean's picture with Glide, with rounded corners in article and vode modes
 * and plain in normal mode. The helpers own the list contents; this adapter only maps beans to
 * views.
 */
package com.lanravik.emchat.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.bean.SelectPictureBean;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.mayn.emchat.R;

import java.util.List;

public class SelectPictureAdapter extends BaseMultiItemQuickAdapter<SelectPictureBean,BaseViewHolder> {
    /**
     * Mode constants passed as the type argument; they select both the layouts registered in the
     * constructor and how convert loads the picture.
     */
    public static final int TYPE_NORMAL = 101;
    public static final int TYPE_ARTICLE = 102;
    public static final int TYPE_VODE = 103;
    /**
     * Mode fixed at construction; convert reads it on every bind to choose Glide options and
     * whether iv_crop gets a click listener.
     */
    public int mType;
    /**
     * Single-argument form defaults to TYPE_NORMAL.
     */
    public SelectPictureAdapter(List data) {
        this(data,TYPE_NORMAL);
    }

    public SelectPictureAdapter(List data, int type) {
        super(data);
        mType = type;
        // Type 1 is always the add tile and type 2 a picked picture; article and vode use the
        // nursing add layout, and only vode registers type 3, reusing the vode layout.
        switch (type){
            case TYPE_ARTICLE:
                addItemType(1, R.layout.recycler_select_picture_add_nursing);
                addItemType(2, R.layout.recycler_select_picture_nursing);
                break;
            case TYPE_NORMAL:
                addItemType(1, R.layout.recycler_select_picture_add);
                addItemType(2, R.layout.recycler_select_picture);
                break;
                case TYPE_VODE:
                addItemType(1, R.layout.recycler_select_picture_add_nursing);
                addItemType(2, R.layout.recycler_select_picture_vode);
                addItemType(3, R.layout.recycler_select_picture_vode);
                break;
            // Any other mode value gets the same layouts as TYPE_NORMAL.
            default:
                addItemType(1, R.layout.recycler_select_picture_add);
                addItemType(2, R.layout.recycler_select_picture);
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPictureBean item) {

        // The view type comes from each bean's item type, so beans must only carry types
        // registered for the current mode.
        switch (helper.getItemViewType()){
            case 1:
                // The add tile reports taps on both iv_add_img and iv_selected.
                helper.addOnClickListener(R.id.iv_add_img);
                helper.addOnClickListener(R.id.iv_selected);
                break;
                case 3:

                    // Type-3 beans hide the crop control; selection and deletion remain tappable.
                    helper.getView(R.id.iv_crop).setVisibility(View.GONE);
                    helper.addOnClickListener(R.id.iv_selected);
                    helper.addOnClickListener(R.id.iv_delete);
                    final ImageView imageView =helper.getView(R.id.iv_selected);
                    if (mType == TYPE_ARTICLE) {
                        Glide.with(helper.itemView)
                                .load(item.getPicture())
                                .apply(GlideUtils.getRoundCorner())
                                .into(imageView);
                    } else if (mType == TYPE_NORMAL) {
                        Glide.with(helper.itemView)
                                .load(item.getPicture())
                                .into(imageView);
                    }else if (mType == TYPE_VODE) {
                        // Only vode mode registers iv_crop, so crop taps reach the listener in
                        // that mode only.
                        helper.addOnClickListener(R.id.iv_crop);
                        Glide.with(helper.itemView)
                                .load(item.getPicture())
                                .apply(GlideUtils.getRoundCorner())
                                .into(imageView);
                    }

                    break;
            case 2:
                helper.addOnClickListener(R.id.iv_selected);
                helper.addOnClickListener(R.id.iv_delete);



                // A different name from imageView is needed because all cases of a Java switch
                // share one scope.
                ImageView imageView1 =helper.getView(R.id.iv_selected);
                if (mType == TYPE_ARTICLE) {
                    Glide.with(helper.itemView)
                            .load(item.getPicture())
                            .apply(GlideUtils.getRoundCorner())
                            .into(imageView1);
                } else if (mType == TYPE_NORMAL) {
                    Glide.with(helper.itemView)
                            .load(item.getPicture())
                            .into(imageView1);
                }else if (mType == TYPE_VODE) {
                    helper.addOnClickListener(R.id.iv_crop);
                    Glide.with(helper.itemView)
                            .load(item.getPicture())
                            .apply(GlideUtils.getRoundCorner())
                            .into(imageView1);
                }

                break;
        }
    }


}
