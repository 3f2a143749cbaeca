/*
 * Reads user session and profile values from the default SPUtils preference store, with one static
 * getter per key and no writes or caching. Each getter fetches its key and replaces a missing or
 * empty value with a fallback, so no getter returns null. getToken and getUserId fall back to
 * "-1", and the other fourteen getters fall back to an empty string. Ids, coordinates and the bind
 * flag are stored and returned as strings, so callers do any parsing.
 */
package com.lanravik.emchat.SharedPreferences;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

public class AppGetSp {

    /**
     * 获取token，未保存时返回 "-1"
     */
    public static String getToken() {
        String token = SPUtils.getInstance().getString("token");
        // TextUtils.isEmpty is true for both null and a stored empty string, so a token saved as
        // "" also reads back as "-1".
        if (TextUtils.isEmpty(token)) {
            token = "-1";
        }
        return token;
    }


    /**
     * 获取recordId
     */
    public static String getrecordId() {
        String recordId = SPUtils.getInstance().getString("recordId");
        if (TextUtils.isEmpty(recordId)) {
            recordId = "";
        }
        return recordId;
    }

    /**
     * 获取用户聊天账号
     */
    public static String getChatName() {
        String chatName = SPUtils.getInstance().getString("chatName");
        if (TextUtils.isEmpty(chatName)) {
            chatName = "";
        }
        return chatName;
    }

    /**
     * 获取用户聊天密码
     */
    public static String getChatPwd() {
        // The key read here is the all-lowercase "chatpwd", not the camel case of the method name,
        // so a value written under "chatPwd" would not be found.
        String chatPwd = SPUtils.getInstance().getString("chatpwd");
        if (TextUtils.isEmpty(chatPwd)) {
            chatPwd = "";
        }
        return chatPwd;
    }

    /**
     * 获取手机号
     */
    public static String getMobile() {
        String mobile = SPUtils.getInstance().getString("mobile");
        if (TextUtils.isEmpty(mobile)) {
            mobile = "";
        }
        return mobile;
    }

    /**
     * 获取userid，未保存时返回 "-1"
     */
    public static String getUserId() {
        String userId = SPUtils.getInstance().getString("userId");
        if (TextUtils.isEmpty(userId)) {
            // This uses the same "-1" sentinel as getToken, so a caller cannot tell an unsaved id
            // from one actually stored as "-1".
            userId = "-1";
        }
        return userId;
    }

    /**
     * 获取用户名
     */
    public static String getUsername() {
        String username = SPUtils.getInstance().getString("username");
        if (TextUtils.isEmpty(username)) {
            username = "";
        }
        return username;
    }

    /**
     * 获取用户头像地址
     */
    public static String getUserPhoto() {
        String userPhoto = SPUtils.getInstance().getString("userPhoto");
        if (TextUtils.isEmpty(userPhoto)) {
            userPhoto = "";
        }
        return userPhoto;
    }

    /**
     * 获取联系人id
     */
    public static String getpeopleId() {
        // The value is read from the key "people", not "peopleId".
        String people = SPUtils.getInstance().getString("people");
        if (TextUtils.isEmpty(people)) {
            people = "";
        }
        return people;
    }

    /**
     * 获取是否绑定手机号
     */
    public static String getisBind() {
        // The raw stored string is returned rather than a boolean, and it is empty when never
        // saved, so callers must compare it against whatever value the writer used.
        String isBind = SPUtils.getInstance().getString("isBind");
        if (TextUtils.isEmpty(isBind)) {
            isBind = "";
        }
        return isBind;
    }

    /**
     * 获取定位城市的名称
     */
    public static String getCityName() {
        String cityName = SPUtils.getInstance().getString("cityName");
        if (TextUtils.isEmpty(cityName)) {
            cityName = "";
        }
        return cityName;
    }

    /**
     * 获取定位城市的id
     */
    public static String getCityId() {
        String cityId = SPUtils.getInstance().getString("cityId");
        if (TextUtils.isEmpty(cityId)) {
            cityId = "";
        }
        return cityId;
    }

    /**
     * 获取推荐码
     */
    public static String getInviteCode() {
        String InviteCode = SPUtils.getInstance().getString("InviteCode");
        if (TextUtils.isEmpty(InviteCode)) {
            InviteCode = "";
        }
        return InviteCode;
    }


    /**
     * 获取经度
     */
    public static String longitude() {
        // Coordinates come back as text, and an empty result means none was saved, so check for
        // emptiness before parsing to avoid a NumberFormatException.
        String longitude = SPUtils.getInstance().getString("longitude");
        if (TextUtils.isEmpty(longitude)) {
            longitude = "";
        }
        return longitude;
    }

    /**
     * 获取纬度
     */
    public static String latitude() {
        String latitude = SPUtils.getInstance().getString("latitude");
        if (TextUtils.isEmpty(latitude)) {
            latitude = "";
        }
        return latitude;
    }

    /**
     * 获取聊天唯一编号
     */
    public static String chatId() {
        // The key is the all-uppercase "USERCHATID", and writers must match it exactly because
        // preference keys are case-sensitive.
        String chatId = SPUtils.getInstance().getString("USERCHATID");
        if (TextUtils.isEmpty(chatId)) {
            chatId = "";
        }
        return chatId;
    }

}
