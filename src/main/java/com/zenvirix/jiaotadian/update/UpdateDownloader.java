/*
 * HttpManager implementation that downloads the update file with an OkHttpUtils GET and reports
 * back through DownloadCallback.
 */
package com.zenvirix.jiaotadian.update;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

/**
 * APP下载更新
 * 默认下载接口实现
 */
public class UpdateDownloader implements HttpManager {

    /**
     * 下载
     *
     * @param url             下载地址
     * @param targetDirectory 存储目录
     * @param fileName        文件名
     * @param callback        下载回调
     */
    @Override
    public void download(String url, String targetDirectory, String fileName,
                         HttpManager.FileCallback callback) {
        OkHttpRequestBuilder builder = OkHttpUtils.get();
        builder.url(url);
        // The cast relies on get() having returned a GetBuilder.
        GetBuilder get = (GetBuilder) builder;
        get.build().execute(new DownloadCallback(this, targetDirectory, fileName, callback));
    }
}
