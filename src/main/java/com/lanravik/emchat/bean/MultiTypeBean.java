/*
 * List item with a public view-type field and a read-only title.
 */
package com.lanravik.emchat.bean;

public class MultiTypeBean {

    public int mItemViewType;
    private String title;

    public String getTitle() {
        return title;
    }
}
