/*
 * Keeps the current chat user's nick and avatar in a private preferences file through a lazily
 * created singleton.
 */
package com.lanravik.emchat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanravik.emchat.ChatApplication;

/**
 * The current chat user's nick and avatar, kept in SharedPreferences.
 */
public class PreferenceManager {

    private static final String PREFERENCE_NAME = "saveInfo";
    private static final String KEY_CURRENTUSER_NICK = "SHARED_KEY_CURRENTUSER_NICK";
    private static final String KEY_CURRENTUSER_AVATAR = "SHARED_KEY_CURRENTUSER_AVATAR";

    private static PreferenceManager instance;
    /**
     * Opened from the application context, so the singleton holds no activity.
     */
    private final SharedPreferences mPreferences;

    private PreferenceManager(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A later init with another context has no effect once the instance exists.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context);
        }
    }

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            // Falls back to the application context when init was never called, so callers need no
            // set-up order.
            init(ChatApplication.getContext());
        }
        return instance;
    }

    public void setCurrentUserNick(String nick) {
        // apply writes to disk asynchronously; the in-memory value is readable at once.
        mPreferences.edit().putString(KEY_CURRENTUSER_NICK, nick).apply();
    }

    public void setCurrentUserAvatar(String avatar) {
        mPreferences.edit().putString(KEY_CURRENTUSER_AVATAR, avatar).apply();
    }

    public String getCurrentUserNick() {
        // Returns null when nothing has been stored or after removeCurrentUserInfo.
        return mPreferences.getString(KEY_CURRENTUSER_NICK, null);
    }

    public String getCurrentUserAvatar() {
        return mPreferences.getString(KEY_CURRENTUSER_AVATAR, null);
    }

    public void removeCurrentUserInfo() {
        // Both keys are removed in one edit, so nick and avatar are cleared together.
        mPreferences.edit().remove(KEY_CURRENTUSER_NICK).remove(KEY_CURRENTUSER_AVATAR).apply();
    }
}
