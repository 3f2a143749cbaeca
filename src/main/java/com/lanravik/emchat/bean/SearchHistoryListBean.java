/*
 * Read-only search result with getters only. The int fields id, curNum and isdele read 0 when the
 * reply omits them.
 */
package com.lanravik.emchat.bean;

/**
 * A group found by the search box (group/listByCondition with search=1). isdele 1 = already joined.
 */
public class SearchHistoryListBean {

    private int id;
    private String chatGroupId;
    private String groupName;
    private String topic;
    private int curNum;
    private String groupIcon;
    /**
     * A missing key reads as 0, the same as an explicit not-joined value.
     */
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

    public String getTopic() {
        return topic;
    }

    public int getCurNum() {
        return curNum;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public int getIsdele() {
        return isdele;
    }
}
