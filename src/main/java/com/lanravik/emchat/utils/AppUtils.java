/*
 * Gathers small helpers: the status-bar height from system resources, an MD5 hex string, a short
 * toast on the application context, and the city id read through AppGetSp.
 */
package com.lanravik.emchat.utils;

import android.content.Context;
import android.widget.Toast;

import com.lanravik.emchat.ChatApplication;
import com.lanravik.emchat.SharedPreferences.AppGetSp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the system has no such dimen, and the method then reports a
        // height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * MD5，小写十六进制
     */
    public static String getMd5Encode(String s) {
        try {
            // The text is hashed as UTF-8 bytes, so the same string gives the same digest on every
            // device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a signed byte into 0..255 and %02x pads it, so -1
                // becomes "ff" and 10 becomes "0a"; the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void showToast(String msg) {
        Toast.makeText(ChatApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 当前城市 id（SP "cityId"）
     */
    public static String getCityId() {
        return AppGetSp.getCityId();
    }
}
