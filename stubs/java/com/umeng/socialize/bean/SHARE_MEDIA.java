// Stand-in for the Umeng social SDK (com.umeng.socialize): only what this app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    QQ("QQ"),
    SINA("微博");

    private final String mShowName;

    SHARE_MEDIA(String showName) {
        mShowName = showName;
    }

    /** The platform's name as shown to users. */
    public String getShowName() {
        return mShowName;
    }
}
