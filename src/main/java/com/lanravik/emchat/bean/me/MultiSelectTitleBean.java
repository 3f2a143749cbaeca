package com.lanravik.emchat.bean.me;

import com.lanravik.emchat.bean.SimpleChoosed;

/**
 * A title tab of the multi-level picker: the chosen value of that level (null = not chosen yet).
 */
public class MultiSelectTitleBean extends SimpleChoosed {

    private String content;

    public MultiSelectTitleBean(String content, boolean choosed) {
        this.content = content;
        setChoosed(choosed);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
