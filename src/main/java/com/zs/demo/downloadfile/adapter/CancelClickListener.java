/*
 * Click handler for a row's cancel button. It passes the row's DownloadInfo to
 * DownloadManager.cancelDownload, which aborts the request, resets progress, posts a "cancel"
 * event and deletes the saved file.
 */
package com.zs.demo.downloadfile.adapter;

import android.view.View;

import com.zs.demo.downloadfile.task.DownloadInfo;
import com.zs.demo.downloadfile.task.DownloadManager;

// 删除
class CancelClickListener implements View.OnClickListener {
    final DownloadInfo info;
    final DownloadAdapter adapter;


    CancelClickListener(DownloadAdapter adapter, DownloadInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        DownloadManager.getInstance().cancelDownload(info);
    }

}
