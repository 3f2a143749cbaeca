package com.lanravik.emchat.bean;

/**
 * Whole reply of common/getCityId (no BaseBean envelope): {"code":1,"msg":"","data":"<cityId>"}.
 */
public class CityIdBean {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
