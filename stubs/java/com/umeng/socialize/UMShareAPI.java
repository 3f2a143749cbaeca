// Stand-in for the Umeng social SDK (com.umeng.socialize): only what this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Third-party sign-in without the platforms' apps: each platform answers with a profile whose id
 * is made once per platform on this device and kept, so the same device signs in as the same user.
 */
public class UMShareAPI {
    /** The action code passed to UMAuthListener for getPlatformInfo. */
    public static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI sInstance;
    private final SharedPreferences mPrefs;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        mPrefs = context.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Answers listener on the main thread: onStart, then onComplete with the profile map. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String key = "uid_" + platform.name();
        String uid = mPrefs.getString(key, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            mPrefs.edit().putString(key, uid).apply();
        }
        final Map<String, String> data = new HashMap<>();
        data.put("openid", uid);
        data.put("unionid", uid);
        data.put("name", platform.getShowName() + "用户" + uid.substring(0, 6));
        data.put("iconurl", "");
        data.put("gender", "");
        mMainHandler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    /** No platform app is opened, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
