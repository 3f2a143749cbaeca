package com.lanravik.emchat.cache;

/**
 * One cached profile: chat user name ("USER" + id), nickname and avatar URL. Stored entries never
 * hold null (UserCacheManager turns null into "").
 */
public class UserCacheInfo {

    private String userId;
    private String nickName;
    private String avatarUrl;

    public UserCacheInfo(String userId, String nickName, String avatarUrl) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
