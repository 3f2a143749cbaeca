package com.lanravik.emchat.bean;

/**
 * Online rule: minutes online that earn one draw.
 */
public class ruleBean1 {

    private int onlineTime;

    public int getOnlineTime() {
        return onlineTime;
    }
}
