package com.lanravik.emchat.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.lanravik.emchat.api.Constant;
import com.lanravik.emchat.utils.NetworkUtil;

/**
 * Connectivity changes. Every BaseActivity has one, so the "no network" warning is given once
 * (SP "isWifi" = "1") until the network is back.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            Constant.IS_NETWORK_VALUEABLE = true;
            SPUtils.getInstance().put("isWifi", "0");
        } else {
            Constant.IS_NETWORK_VALUEABLE = false;
            if (!"1".equals(SPUtils.getInstance().getString("isWifi"))) {
                SPUtils.getInstance().put("isWifi", "1");
                Toast.makeText(context.getApplicationContext(), "网络连接已断开，请检查网络设置", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
