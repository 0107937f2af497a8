// Stand-in for com.vector.update_app.HttpManager (update-app, not served here): the app supplies
// the download of the new APK.
package com.vector.update_app;

import java.io.File;

public interface HttpManager {

    /**
     * The library also declares asyncGet and asyncPost.
     */
    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
