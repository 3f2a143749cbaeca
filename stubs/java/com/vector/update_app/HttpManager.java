// Stand-in for the update-app library (com.vector.update_app): only what this app calls.
package com.vector.update_app;

import java.io.File;

/**
 * The app's own HTTP layer, handed to the library through UpdateAppBean. Callbacks may come on any
 * thread; the library moves them to the main thread.
 */
public interface HttpManager {

    /** Downloads url into the file path/fileName. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {
        /** Before the request goes out. */
        void onBefore();

        /** progress 0..1 of total bytes (total -1 when the size is unknown). */
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
