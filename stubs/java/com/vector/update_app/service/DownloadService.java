// Stand-in for the update-app library (com.vector.update_app): only what this app calls.
package com.vector.update_app.service;

import java.io.File;

/** Holds the download callback; the download itself runs in UpdateAppManager.download. */
public final class DownloadService {

    private DownloadService() {
    }

    public interface DownloadCallback {
        void onStart();

        /** progress 0..1 */
        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** Return true to go on and install the file. */
        boolean onFinish(File file);

        void onError(String msg);

        /** Return true if the caller installs the file itself. */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}
