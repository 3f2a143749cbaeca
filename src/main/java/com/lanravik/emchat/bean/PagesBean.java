package com.lanravik.emchat.bean;

import java.util.List;

/**
 * One page of a list: {"data":[...],"total":N}, total being the count of all matching rows.
 */
public class PagesBean<T> {

    private List<T> data;
    private int total;

    public List<T> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
