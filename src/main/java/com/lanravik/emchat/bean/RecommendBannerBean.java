package com.lanravik.emchat.bean;

/**
 * Parsed from AdvertInfoVo1.skipParam: {"type":1,"id":..,"chatGroupId":".."} joins a group,
 * {"type":2,"url":".."} opens a web page.
 */
public class RecommendBannerBean {

    private int type;
    private int id;
    private String chatGroupId;
    private String url;

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public String getUrl() {
        return url;
    }
}
