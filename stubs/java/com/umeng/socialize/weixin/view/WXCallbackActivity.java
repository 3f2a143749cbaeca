// Stand-in for the Umeng social SDK (com.umeng.socialize): only what this app calls.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** Target of WeChat's callbacks; with no WeChat app involved there is nothing to handle, so it closes. */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
