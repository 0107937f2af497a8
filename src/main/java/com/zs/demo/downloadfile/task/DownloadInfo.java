/*
 * Mutable record of one download, identified by its URL, which moves from DownloadManager through
 * DownloadObserver and EventBus to the adapter. totalSize starts at 10000, so a fresh row draws
 * zero progress. createInfo overwrites it with the fetched length or -1. status is one of
 * download, pause, error, over or cancel, or null before the first event.
 */
package com.zs.demo.downloadfile.task;

public class DownloadInfo {

    //文件的下载地址
    private String url;

    //文件名
    private String fileName;

    //文件的总长度
    private long totalSize = 10000;

    //下载的进度
    private long progress;

    //列表中的位置
    private int position;
    //当前的状态
    private String status;//download：下载中 pause：暂停 error：错误 over：下载完成 cancel：取消

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getFileName() {
        return fileName;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getUrl() {
        return url;
    }

    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
