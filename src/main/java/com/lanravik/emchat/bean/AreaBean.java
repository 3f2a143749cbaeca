package com.lanravik.emchat.bean;

/**
 * One region (province, city or district): {"id":..,"name":..,"pId":..}. pId is the parent id, 0 for provinces.
 */
public class AreaBean extends SimpleChoosed {

    private int id;
    private String name;
    private int pId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
