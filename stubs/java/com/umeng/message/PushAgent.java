// Stand-in for the Umeng push SDK (com.umeng.message): a push service can't be reached from here, and the
// served SDK dials Alibaba's fixed-address servers, so this plain stand-in only lets the app's code run.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private static PushAgent sInstance;

    private final SharedPreferences mPrefs;

    private PushAgent(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    /** Counts an app start for the push statistics; nothing to send here. */
    public void onAppStart() {
    }

    /** Registers this install and answers with its device token, made once and kept. */
    public void register(IUmengRegisterCallback callback) {
        String token = mPrefs.getString("deviceToken", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            mPrefs.edit().putString("deviceToken", token).apply();
        }
        callback.onSuccess(token);
    }
}
