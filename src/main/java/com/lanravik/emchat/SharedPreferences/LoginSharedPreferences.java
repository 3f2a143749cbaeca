/*
 * Keeps a single logged-in flag in a private SharedPreferences file. A lazily created singleton
 * opens the file and one Editor once and reuses them for every write. The flag reads as false
 * until it is first set.
 */
package com.lanravik.emchat.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanravik.emchat.ChatApplication;

public class LoginSharedPreferences {
    private final String LOGIN_STATUS_KEY = "login_status_key";
    private final String USER_PREFERENCE_KEY = "user_preference_key";
    private static LoginSharedPreferences manager;
    private SharedPreferences mUserPreferences;
    private SharedPreferences.Editor userEditor;

    private LoginSharedPreferences() {
        mUserPreferences = ChatApplication.getContext().getSharedPreferences(USER_PREFERENCE_KEY, Context.MODE_PRIVATE);
        userEditor = mUserPreferences.edit();
    }


    public static LoginSharedPreferences getInstance() {

        // The instance is created on the first call from the application context, so
        // ChatApplication's context must already be available when this runs.
        if (manager == null) {
            manager = new LoginSharedPreferences();
        }
        return manager;
    }


    public void setLoginStatus(boolean status) {
        userEditor.putBoolean(LOGIN_STATUS_KEY, status);
        userEditor.commit();
    }

    public boolean getLoginStatus() {
        return mUserPreferences.getBoolean(LOGIN_STATUS_KEY, false);
    }


}
