/*
 * Bridges the OkHttpUtils file-download callback to the update library's HttpManager.FileCallback.
 * The parent FileCallBack writes the body to the given directory and file name. Each event is
 * forwarded in order: onBefore, then progress updates, then either the saved File or an error
 * message.
 */
package com.zenvirix.jiaotadian.update;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载回调
 */
class DownloadCallback extends FileCallBack {

    final UpdateDownloader downloader;
    final HttpManager.FileCallback callback;

    DownloadCallback(UpdateDownloader downloader,
                     String destFileDir, String destFileName,
                     HttpManager.FileCallback callback) {
        super(destFileDir, destFileName);
        this.downloader = downloader;
        this.callback = callback;
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        callback.onProgress(progress, total);
    }

    @Override
    public void onError(Call call, Response response, Exception e, int id) {
        // The exception and any response are reduced to one message string for the update library.
        callback.onError(getErrorMessage(e, response));
    }

    @Override
    public void onResponse(File response, int id) {
        callback.onResponse(response);
    }


    @Override
    public void onBefore(Request request, int id) {
        // The parent's onBefore runs first, so its own setup still happens before the library is
        // notified.
        super.onBefore(request, id);
        callback.onBefore();
    }

}
