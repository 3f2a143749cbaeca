/*
 * Carries the short form of a room found by its chat-service id: both ids, name, icon, topic and
 * owner, with no member list. MessageFragment reads only getGroupName to label a conversation.
 */
package com.lanravik.emchat.bean.message;

/**
 * A group looked up by key (group/chatGroupIdQueryOneByPk).
 */
public class GroupIdQueryOneByPkBean {

    private int id;
    private String chatGroupId;
    private String groupName;
    private String groupIcon;
    private String topic;
    private int masterId;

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

    public int getMasterId() {
        return masterId;
    }
}
