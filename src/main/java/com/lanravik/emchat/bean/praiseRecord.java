package com.lanravik.emchat.bean;

/**
 * A recent prize winner (the ticker on the square).
 */
public class praiseRecord {

    private String icon;
    private String nickName;
    private String praiseName;

    public String getIcon() {
        return icon;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPraiseName() {
        return praiseName;
    }
}
