/*
 * Broadcast receiver whose onReceive reads the state, name and microphone extras, with the integer
 * extras defaulting to 0 when absent.
 */
package com.lanravik.emchat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 读取耳机插拔广播的参数，未作进一步处理
 */
public class HeadsetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getIntExtra("state", 0);
        intent.getStringExtra("name");
        intent.getIntExtra("microphone", 0);
    }
}
