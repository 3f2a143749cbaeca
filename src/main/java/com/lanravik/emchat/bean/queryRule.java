package com.lanravik.emchat.bean;

/**
 * Lottery rules. Both fields hold JSON text: activity is a ruleBean, online a ruleBean1.
 */
public class queryRule {

    private String activity;
    private String online;

    public String getActivity() {
        return activity;
    }

    public String getOnline() {
        return online;
    }
}
