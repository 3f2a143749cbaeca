package com.lanravik.emchat.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanravik.emchat.ChatApplication;

/**
 * Local nickname and avatar cache, keyed by chat user name ("USER" + id), one JSON entry per user
 * in the SharedPreferences file "user_cache".
 */
public class UserCacheManager {

    private static final Gson GSON = new Gson();

    public static void save(String userId, String nickName, String avatarUrl) {
        UserCacheInfo info = new UserCacheInfo(userId, nickName == null ? "" : nickName,
                avatarUrl == null ? "" : avatarUrl);
        prefs().edit().putString(userId, GSON.toJson(info)).apply();
    }

    public static boolean isExisted(String userId) {
        return prefs().contains(userId);
    }

    /** Null when the user is not cached. */
    public static UserCacheInfo get(String userId) {
        String json = prefs().getString(userId, null);
        return json == null ? null : GSON.fromJson(json, UserCacheInfo.class);
    }

    private static SharedPreferences prefs() {
        return ChatApplication.getContext().getSharedPreferences("user_cache", Context.MODE_PRIVATE);
    }
}
