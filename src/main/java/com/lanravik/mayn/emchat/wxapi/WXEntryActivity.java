/*
 * Same inherited WeChat callback activity, placed under this package name.
 */
package com.lanravik.mayn.emchat.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
