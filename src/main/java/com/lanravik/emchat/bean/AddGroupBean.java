package com.lanravik.emchat.bean;

/**
 * Reply of user/qRaddDeleUserGroup: the group joined by QR code.
 */
public class AddGroupBean {

    private int id;
    private String chatGroupId;
    private String groupIcon;

    public int getId() {
        return id;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public String getGroupIcon() {
        return groupIcon;
    }
}
