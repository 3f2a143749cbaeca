/*
 * Downloads a file for the update library. One lazily built OkHttp client, shared by all calls,
 * runs each request asynchronously and streams the body to path/fileName. It reports through the
 * library's FileCallback: start, progress, then the finished file or an error message. Requests
 * pass through MoreBaseUrlInterceptor, so a request without a urlname header is redirected only
 * when the emchat.api property is set.
 */
package com.lanravik.emchat.utils;

import com.lanravik.emchat.api.MoreBaseUrlInterceptor;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The update library's HTTP layer over OkHttp (the version check's download of the APK).
 */
public class UpdateAppHttpUtil implements HttpManager {

    private static OkHttpClient sClient;

    /**
     * Synchronized so that concurrent first calls build only one client; the 60-second read
     * timeout applies to each read, not to the whole download.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .addInterceptor(new MoreBaseUrlInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        final File file = new File(path, fileName);
        callback.onBefore();
        client().newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null exception message into the text "null", so onError
                // never receives null.
                callback.onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx reply or a missing body ends with a message such as "HTTP 404",
                    // and no file is written.
                    if (!response.isSuccessful() || body == null) {
                        callback.onError("HTTP " + response.code());
                        return;
                    }
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            // contentLength is -1 when the server sends no length; then no
                            // progress is reported, only the final onResponse. For example, 4096
                            // of 8192 bytes reports 0.5.
                            if (total > 0) {
                                callback.onProgress((float) done / total, total);
                            }
                        }
                    }
                    // Reached only after both streams are closed, so the file is complete on disk.
                    callback.onResponse(file);
                } catch (IOException e) {
                    callback.onError(String.valueOf(e.getMessage()));
                }
            }
        });
    }
}
