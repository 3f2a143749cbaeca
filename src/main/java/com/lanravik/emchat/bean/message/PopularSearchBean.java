package com.lanravik.emchat.bean.message;

/**
 * A popular search word.
 */
public class PopularSearchBean {

    private String searchWord;

    public String getSearchWord() {
        return searchWord;
    }
}
