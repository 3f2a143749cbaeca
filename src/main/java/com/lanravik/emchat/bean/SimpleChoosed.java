package com.lanravik.emchat.bean;

/**
 * Base of list items that carry a local "chosen" flag (not sent by the server).
 */
public class SimpleChoosed {

    private boolean choosed;

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
