/*
 * Maps the login reply: the outer object only wraps the user, and the nested userInfo holds the
 * account and credential fields, with getters only.
 */
package com.lanravik.emchat.bean.me;

import java.io.Serializable;

/**
 * Reply of login: {"user":{userId,nickName,icon,loginPwd,token,mobile}}.
 */
public class UserBean {

    private userInfo user;

    public userInfo getUser() {
        return user;
    }

    /**
     * The logged-in user. loginPwd is the chat password, token the API token.
     */
    public static class userInfo implements Serializable {

        /**
         * userInfo is Serializable so the logged-in user can be put into an Intent or Bundle as a
         * whole; the outer UserBean is not.
         */
        private int userId;
        private String nickName;
        private String icon;
        private String loginPwd;
        private String token;
        private String mobile;

        public int getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIcon() {
            return icon;
        }

        public String getLoginPwd() {
            return loginPwd;
        }

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
