package com.lanravik.emchat.bean;

/**
 * Envelope of every server reply: {"code":1,"msg":"...","data":...}. code 1 means success.
 */
public class BaseBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
