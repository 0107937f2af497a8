/*
 * Click handler for a row's download button. It starts DownloadManager.start with the row's URL
 * and the position captured at bind time. A click while the URL is still in activeCalls is dropped
 * by NotDownloadingFilter.
 */
package com.zs.demo.downloadfile.adapter;

import android.view.View;

import com.zs.demo.downloadfile.task.DownloadInfo;
import com.zs.demo.downloadfile.task.DownloadManager;

// 下载按钮
class StartClickListener implements View.OnClickListener {
    final DownloadInfo info;
    final int position;
    final DownloadAdapter adapter;


    StartClickListener(DownloadAdapter adapter, DownloadInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DownloadManager.getInstance().start(info.getUrl(),position);
    }
}
