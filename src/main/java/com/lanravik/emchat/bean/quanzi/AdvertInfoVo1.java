package com.lanravik.emchat.bean.quanzi;

/**
 * A banner. skipParam is the JSON text of a RecommendBannerBean, or "" for no action.
 */
public class AdvertInfoVo1 {

    private String picUrl;
    private String skipParam;

    public String getPicUrl() {
        return picUrl;
    }

    public String getSkipParam() {
        return skipParam;
    }
}
