package com.lanravik.emchat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A cell of the picture picker. itemType: 1 add slot, 2 newly picked file, 3 picture already saved (URL).
 */
public class SelectPictureBean implements MultiItemEntity {

    private int itemType;
    private String picture;

    public SelectPictureBean(int itemType, String picture) {
        this.itemType = itemType;
        this.picture = picture;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPicture() {
        return picture;
    }
}
