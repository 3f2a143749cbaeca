package com.lanravik.emchat.utils;

public class RegularUtils {

    /**
     * 11 位大陆手机号
     */
    public static boolean isMobile(String s) {
        return s != null && s.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 6-20 位，字母和数字组合
     */
    public static boolean isPassword(String s) {
        return s != null && s.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,20}$");
    }
}
