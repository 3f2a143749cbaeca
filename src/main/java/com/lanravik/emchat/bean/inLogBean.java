package com.lanravik.emchat.bean;

/**
 * Reply of inLog/save: {"recordId":".."}, the draw chance id if one was earned.
 */
public class inLogBean {

    private String recordId;

    public String getRecordId() {
        return recordId;
    }
}
