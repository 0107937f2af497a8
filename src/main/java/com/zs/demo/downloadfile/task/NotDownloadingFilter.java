/*
 * First step of DownloadManager.start. A URL passes only when activeCalls has no entry for it, so
 * starting a running download again emits nothing.
 */
package com.zs.demo.downloadfile.task;

import io.reactivex.functions.Predicate;

class NotDownloadingFilter implements Predicate<String> {

    final DownloadManager downloader;

    NotDownloadingFilter(DownloadManager downloader) {
        this.downloader = downloader;
    }

    @Override
    public boolean test(String object) {
        return !this.downloader.activeCalls.containsKey(object);
    }
}
