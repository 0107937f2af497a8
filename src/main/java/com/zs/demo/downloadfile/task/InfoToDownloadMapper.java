/*
 * flatMap step of DownloadManager.start. It wraps each DownloadInfo in an Observable that runs
 * DownloadSubscriber when subscribed, so the download's progress, completion and errors join the
 * same stream.
 */
package com.zs.demo.downloadfile.task;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

// 为下载信息创建执行下载的Observable
class InfoToDownloadMapper implements Function<DownloadInfo, ObservableSource<DownloadInfo>> {
    final DownloadManager downloader;

    InfoToDownloadMapper(DownloadManager downloader) {
        this.downloader = downloader;
    }

    @Override
    public ObservableSource<DownloadInfo> apply(DownloadInfo info) {
        return Observable.create(downloader.new DownloadSubscriber(info));
    }
}
