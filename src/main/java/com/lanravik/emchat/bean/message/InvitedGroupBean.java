package com.lanravik.emchat.bean.message;

/**
 * One of my rooms a user can be invited to. isdele 1 = that user is already a member. choosed is local only.
 */
public class InvitedGroupBean {

    private int id;
    private String chatGroupId;
    private int userId;
    private String groupName;
    private String groupIcon;
    private int isdele;
    private boolean choosed;

    public int getId() {
        return id;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public int getUserId() {
        return userId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public int getIsdele() {
        return isdele;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
