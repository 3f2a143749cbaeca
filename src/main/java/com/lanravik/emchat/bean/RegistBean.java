/*
 * Serializable register reply. Its only field is the new user's info, typed with UserBean's nested
 * class.
 */
package com.lanravik.emchat.bean;

import com.lanravik.emchat.bean.me.UserBean;

import java.io.Serializable;

/**
 * Reply of register: {"info":{userId,nickName,icon,loginPwd,token,mobile}}.
 */
public class RegistBean implements Serializable {

    private UserBean.userInfo info;

    public UserBean.userInfo getInfo() {
        return info;
    }
}
