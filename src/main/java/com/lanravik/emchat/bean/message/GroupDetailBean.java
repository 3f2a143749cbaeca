/*
 * Describes one chat room as returned by the room-detail request, with its settings and its member
 * list. The nested user type doubles as a list item for a multi-type adapter and carries fields
 * that are set locally rather than by the reply.
 */
package com.lanravik.emchat.bean.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A chat room with its members (group/groupDetail). id is the app id, chatGroupId the chat-service id.
 */
public class GroupDetailBean {

    private int id;
    private String chatGroupId;
    private int masterId;
    private String groupName;
    private String groupIcon;
    private String topic;
    private String speakerValue;
    private String inviterValue;
    private String inform;
    private String qrCode;
    /**
     * Stays null when the reply carries no userList; the getter returns this same list, not a
     * copy.
     */
    private List<user> userList;

    public int getId() {
        return id;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public int getMasterId() {
        return masterId;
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

    public String getSpeakerValue() {
        return speakerValue;
    }

    public String getInviterValue() {
        return inviterValue;
    }

    public String getInform() {
        return inform;
    }

    public String getQrCode() {
        return qrCode;
    }

    public List<user> getUserList() {
        return userList;
    }

    /**
     * A member. itemType (1 member, 2 the "add" cell) and choosed are local only.
     */
    public static class user implements MultiItemEntity {

        private int userId;
        private String nickName;
        private String icon;
        /**
         * Defaults to 0 until setItemType is called, a value that is neither of the two documented
         * types.
         */
        private int itemType;
        private boolean choosed;

        public user() {
        }

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Lets the screen overwrite the shown name locally; nothing here sends the new name back.
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * The adapter reads this to pick the row layout, so members and the add cell can sit in
         * one list.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }
    }
}
