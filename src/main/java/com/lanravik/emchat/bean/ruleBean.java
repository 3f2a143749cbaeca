package com.lanravik.emchat.bean;

/**
 * Chat rule: within onlineTime minutes, chatNum messages of at least fontNum characters,
 * no more than spaceTime minutes apart.
 */
public class ruleBean {

    private int onlineTime;
    private int chatNum;
    private int spaceTime;
    private int fontNum;

    public int getOnlineTime() {
        return onlineTime;
    }

    public int getChatNum() {
        return chatNum;
    }

    public int getSpaceTime() {
        return spaceTime;
    }

    public int getFontNum() {
        return fontNum;
    }
}
