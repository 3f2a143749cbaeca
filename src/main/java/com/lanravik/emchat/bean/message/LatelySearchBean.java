package com.lanravik.emchat.bean.message;

/**
 * A recent search of the user.
 */
public class LatelySearchBean {

    private String searchContent;

    public String getSearchContent() {
        return searchContent;
    }
}
