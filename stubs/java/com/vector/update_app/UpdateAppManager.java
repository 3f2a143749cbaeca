// Stand-in for the update-app library (com.vector.update_app): only what this app calls.
package com.vector.update_app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;

public class UpdateAppManager {

    /**
     * Downloads bean's apk through its HttpManager into its target path, reporting to callback on
     * the main thread; on success hands the file to the installer unless the callback stops it.
     */
    public static void download(Context context, UpdateAppBean bean, final DownloadService.DownloadCallback callback) {
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        String url = bean.getApkFileUrl();
        if (url == null || url.isEmpty() || bean.getHttpManager() == null) {
            callback.onError("下载地址或下载工具为空");
            return;
        }
        new File(bean.getTargetPath()).mkdirs();
        // The library starts its DownloadService for this; here the HttpManager is called straight
        // away, and no download notification is shown.
        bean.getHttpManager().download(url, bean.getTargetPath(), apkName(url), new HttpManager.FileCallback() {
            private boolean maxSent;

            @Override
            public void onBefore() {
                main.post(callback::onStart);
            }

            @Override
            public void onProgress(final float progress, final long total) {
                main.post(() -> {
                    if (!maxSent) {
                        maxSent = true;
                        callback.setMax(total);
                    }
                    callback.onProgress(progress, total);
                });
            }

            @Override
            public void onResponse(final File file) {
                main.post(() -> {
                    if (callback.onFinish(file) && !callback.onInstallAppAndAppOnForeground(file)) {
                        AppUpdateUtils.installApp(app, file);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                main.post(() -> callback.onError(error));
            }
        });
    }

    private static String apkName(String url) {
        String name = url;
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            name = "update";
        }
        return name.endsWith(".apk") ? name : name + ".apk";
    }
}
