/*
 * Serializable update-check result: the newest build's version code, its change log, whether the
 * update is forced and the APK download address.
 */
package com.lanravik.emchat.bean;

import java.io.Serializable;

public class AppVersionBean implements Serializable {

    private int versionCode;
    private String updateLog;
    /** "true" = forced update, "false" otherwise */
    private String isConstraint;
    private String apkFileUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getIsConstraint() {
        return isConstraint;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }
}
