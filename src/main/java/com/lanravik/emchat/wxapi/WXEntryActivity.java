/*
 * Reuses the Umeng social library's WeChat callback activity unchanged.
 */
package com.lanravik.emchat.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
