/*
 * Click handler for a row's pause button. DownloadManager.cancel aborts the running call and
 * removes the URL from activeCalls but keeps the partial file, so a later start resumes from its
 * length.
 */
package com.zs.demo.downloadfile.adapter;

import android.view.View;

import com.zs.demo.downloadfile.task.DownloadInfo;
import com.zs.demo.downloadfile.task.DownloadManager;

// 暂停按钮
class PauseClickListener implements View.OnClickListener {
    final DownloadInfo info;
    final DownloadAdapter adapter;

    PauseClickListener(DownloadAdapter adapter, DownloadInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        DownloadManager.getInstance().cancel(info.getUrl());
    }
}
