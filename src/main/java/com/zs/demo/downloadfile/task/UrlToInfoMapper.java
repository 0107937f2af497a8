/*
 * Pipeline step that turns the URL into a DownloadInfo through createInfo, carrying the row
 * position given to start. It runs on the io scheduler and blocks on the length request.
 */
package com.zs.demo.downloadfile.task;

import io.reactivex.functions.Function;

class UrlToInfoMapper implements Function<String, DownloadInfo> {
    final DownloadManager downloader;
    final int position;

    UrlToInfoMapper(DownloadManager downloader, int position) {
        this.downloader = downloader;
        this.position = position;
    }

    @Override
    public DownloadInfo apply(String object) {
        return this.downloader.createInfo(object,position);
    }
}
