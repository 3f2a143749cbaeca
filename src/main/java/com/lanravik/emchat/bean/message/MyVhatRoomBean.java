/*
 * A read-only row for the user's room list: the app id and chat-service id identify the room, and
 * the other fields are shown as they are, with getters only.
 */
package com.lanravik.emchat.bean.message;

/**
 * A room the user belongs to.
 */
public class MyVhatRoomBean {

    private int id;
    private String chatGroupId;
    private String groupName;
    private String topic;
    private String groupIcon;
    private int curNum;

    public int getId() {
        return id;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getTopic() {
        return topic;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public int getCurNum() {
        return curNum;
    }
}
