package com.lanravik.emchat.utils;

import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The common request params. No value is ever null (Retrofit rejects null in a @FieldMap).
 */
public class NetWorkUtils {

    /**
     * userId and token (only when logged in), terminalType, timestamp, clientType, uniqueIdentifier
     */
    public static HashMap<String, String> getMap() {
        HashMap<String, String> map = new HashMap<>();
        if (LoginSharedPreferences.getInstance().getLoginStatus()) {
            map.put("userId", AppGetSp.getUserId());
            map.put("token", AppGetSp.getToken());
        }
        map.put("terminalType", "app");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("clientType", "2");
        map.put("uniqueIdentifier", Utils.getIMEI());
        return map;
    }

    /**
     * Signature of the params put so far: MD5 of "key=value" pairs sorted by key, joined with "&".
     */
    public static String getSecret(HashMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(map).entrySet()) {
            if ("secret".equals(e.getKey())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return AppUtils.getMd5Encode(sb.toString());
    }

    /**
     * The common params as text parts of a multipart upload.
     */
    public static HashMap<String, RequestBody> getImageMap() {
        HashMap<String, RequestBody> parts = new HashMap<>();
        MediaType text = MediaType.parse("text/plain");
        for (Map.Entry<String, String> e : getMap().entrySet()) {
            parts.put(e.getKey(), RequestBody.create(text, e.getValue()));
        }
        return parts;
    }
}
