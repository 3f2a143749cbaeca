/*
 * Holds one room row of the square's paged lists, with getters only. id is the app's record and
 * chatGroupId the chat-service room, while isdele marks rooms the user already joined.
 */
package com.lanravik.emchat.bean.quanzi;

/**
 * A room in the square lists (group/list4Page). isdele 1 = the user has joined.
 */
public class RecommList {

    private int id;
    private String chatGroupId;
    private String groupName;
    private String groupIcon;
    private String topic;
    private int curNum;
    private int isdele;

    public int getId() {
        return id;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public String getTopic() {
        return topic;
    }

    public int getCurNum() {
        return curNum;
    }

    public int getIsdele() {
        return isdele;
    }
}
