package com.lanravik.emchat.bean.message;

/**
 * A district of a city: {"id":..,"name":".."}.
 */
public class AreaListBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
