/*
 * Receives each download's emissions on the main thread and turns them into status changes posted
 * on EventBus for MultipleActivity. It keeps the last emitted info, so onError and onComplete can
 * report on that download. onError uses DownloadManager.isDownloading to tell a failure from a
 * user pause or cancel.
 */
package com.zs.demo.downloadfile.task;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class DownloadObserver implements Observer<DownloadInfo> {

    public Disposable disposable;
    public DownloadInfo info;

    @Override
    public void onSubscribe(Disposable d) {
        //释放资源的Disposable对象
        this.disposable = d;
    }

    @Override
    public void onNext(DownloadInfo info) {
        //在加载数据
        this.info = info;
        // Every emission, including the first one before the request, is stamped "download".
        info.setStatus("download");
        EventBus.getDefault().post(info);//通知adapter更新ui
    }

    @Override
    public void onError(Throwable e) {
        Log.d("My_Log","onError");
        //加载失败
        if (DownloadManager.getInstance().isDownloading(info.getUrl())) {
            DownloadManager.getInstance().cancel(info.getUrl());
            info.setStatus("error");
            EventBus.getDefault().post(info);//通知adapter更新ui
        } else {
            info.setStatus("pause");
            EventBus.getDefault().post(info);//通知adapter更新ui
        }
    }

    @Override
    public void onComplete() {
        //加载结束
        Log.d("My_Log","onComplete");
        // info stays null when NotDownloadingFilter dropped the URL, because that stream completes
        // without emitting, so nothing is posted.
        if (info != null) {
            info.setStatus("over");
            EventBus.getDefault().post(info);//通知adapter更新ui
        }
    }
}
