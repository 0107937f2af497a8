/*
 * Pipeline step that casts the item to DownloadInfo and hands it to resolveFileName. That method
 * picks the target file and sets the resume progress.
 */
package com.zs.demo.downloadfile.task;

import io.reactivex.functions.Function;

class RenameMapper implements Function<Object, DownloadInfo> {
    final DownloadManager downloader;


    RenameMapper(DownloadManager downloader) {
        this.downloader = downloader;
    }

    @Override
    public DownloadInfo apply(Object object) {
        return this.downloader.resolveFileName((DownloadInfo) object);
    }
}
