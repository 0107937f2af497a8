/*
 * Runs downloads as RxJava pipelines over one shared OkHttp client. start drops URLs already in
 * activeCalls and builds a DownloadInfo with the fetched length. It then picks a file name and
 * resume offset on disk and streams the body into saveDir, emitting the info after every chunk.
 * activeCalls is the shared state: DownloadSubscriber adds the URL before requesting and removes
 * it after writing the whole body, and cancel aborts and removes it. DownloadObserver reads
 * activeCalls to tell a pause from an error. cancelDownload combines cancel with a cancel event
 * and deleting the saved file.
 */
package com.zs.demo.downloadfile.task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import com.zs.demo.downloadfile.DownloadFiles;

public class DownloadManager {

    //OkHttpClient
    private OkHttpClient client;

    //需要有一些容器，保存当前正在下载的
    HashMap<String, Call> activeCalls;

    /**
     * Holds the single manager, so every listener and observer shares one client and one
     * activeCalls map.
     */
    private static final AtomicReference<DownloadManager> instance = new AtomicReference<>();

    private DownloadManager() {
        //初始化
        client = new OkHttpClient.Builder().build();

        activeCalls = new HashMap();//记录正在下载的请求
    }

    //获取当次文件的文件长度
    private long fetchContentLength(String url) {
        // Sends a full GET only to read the length, then closes the response. The result is -1 on
        // an unsuccessful response, an empty length or an IOException, and -1 also passes through
        // when the server sends no length.
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            if (response == null)
                return -1;
            if (!response.isSuccessful())
                return -1;
            ResponseBody body = response.body();
            long contentLength = body.contentLength();
            response.close();
            if (contentLength == 0)
                return -1;
            return contentLength;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Aborting the call makes the blocked execute or read in DownloadSubscriber throw, which ends
     * in DownloadObserver.onError. That error is delivered on the main thread after this returns,
     * so the URL is already gone and onError reports "pause" rather than "error".
     */
    public void cancel(String url) {
        Call call = activeCalls.get(url);//去除当前请求条目
        if (call != null) {
            call.cancel();//取消请求请求
        }
        activeCalls.remove(url);//在任务集合中清除该条目
    }

    //获取单利对象
    public static DownloadManager getInstance() {
        // Lock-free lazy creation. If two threads race, the one whose compareAndSet fails drops
        // its new instance and loops to return the winner.
        while (true) {
            DownloadManager manager = instance.get();
            if (manager != null) {
                return manager;
            }
            manager = new DownloadManager();
            if (instance.compareAndSet(null, manager)) {
                return manager;
            }
        }
    }

    //处理字符串
    final DownloadInfo createInfo(String url,int position) {

        //下载信息
        DownloadInfo info = new DownloadInfo(url);
        // Runs on the io scheduler through UrlToInfoMapper, and fetchContentLength blocks there
        // for a round trip. The name keeps the slash found by lastIndexOf, for example "/a.jpg".
        // new File(saveDir, name) still resolves it inside saveDir, and resolveFileName's
        // getName() then drops the slash.
        info.setPosition(position);

        //设置文件的总长度
        info.setTotalSize(fetchContentLength(url));

        //设置文件名称
        info.setFileName(url.substring(url.lastIndexOf("/")));

        return info;
    }

    //查询是否正在下载
    public boolean isDownloading(String url) {
        return activeCalls.containsKey(url);
    }

    //下载方法，根据链接下载
    public void start(String url,int position) {
        // subscribeOn puts the filter, the length request and the download on an io thread.
        // observeOn with delayError true keeps progress events queued ahead of an error, so they
        // are delivered before onError. Each start gets its own DownloadObserver. A filtered URL
        // emits nothing and just completes.
        Observable.just(url)
                .filter(new NotDownloadingFilter(this))
                .map(new UrlToInfoMapper(this, position))
                .map(new RenameMapper(this))
                .flatMap(new InfoToDownloadMapper(this))
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeOn(Schedulers.io())
                .subscribe(new DownloadObserver());
    }


    /**
     * Sets progress to the bytes already on disk, which lets a partial file resume. A file already
     * at or past the known length is kept, and the name steps to a versioned one instead. For
     * example, with total 5000, a 5000-byte a.jpg and no a(1).jpg, the result is a(1).jpg with
     * progress 0, because File.length is 0 for a missing file. Versions are always built from the
     * original name, giving a(1), a(2) and so on. With length -1 the name is never changed.
     */
    DownloadInfo resolveFileName(DownloadInfo info) {
        String fileName = info.getFileName();
        long length = info.getTotalSize();
        long fileLength = 0;
        File filePath = new File(DownloadFiles.saveDir);
        // Creates saveDir here so the append stream opened later in subscribe has a folder to
        // write into.
        if (!filePath.exists()) {
            filePath.mkdirs();
        }

        File file = new File(DownloadFiles.saveDir, fileName);
        if (file.exists()) {
            fileLength = file.length();
        }
        int version = 1;
        String versionName;
        //如果已有文件长度大于等于文件的总长度（总长度未知时不改名）
        while (length > 0 && fileLength >= length) {
            //直接修改文件名
            String preFileName = fileName;
            int dotIndex = fileName.lastIndexOf(".");
            versionName = "(" + version + ")";
            //junge.mp3    junge(1).mp3    junge(2).mp3
            String newFileName;
            if (dotIndex == -1) {
                newFileName = preFileName + versionName;
            } else {
                String fileNameWithoutSuffix = preFileName.substring(0, dotIndex);
                String suffix = preFileName.substring(dotIndex);
                newFileName = fileNameWithoutSuffix + versionName + suffix;
            }
            file = new File(DownloadFiles.saveDir, newFileName);

            fileLength = file.length();
            version++;
        }

        info.setProgress(fileLength);
        info.setFileName(file.getName());
        return info;
    }

    //定义观察者--------------------------------------------------

    class DownloadSubscriber implements ObservableOnSubscribe<DownloadInfo> {
        private DownloadInfo info;

        /**
         * Built per download by InfoToDownloadMapper. As an inner class it uses the manager's
         * client and activeCalls.
         */
        public DownloadSubscriber(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> e) throws Exception {
            // The first onNext goes out before the request, so the row shows the resume offset at
            // once.
            String url = info.getUrl();
            //已下载长度
            long totalLength = info.getProgress();
            //文件总大小
            long totalSize = info.getTotalSize();

            //通知开始下载
            e.onNext(info);

            // The range starts at the bytes already saved, so new data continues the partial file.
            // For example, 3000 of 10000 saved gives "bytes=3000-10000".
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + totalLength + "-" + totalSize)//设置下载请求的文件范围
                    .url(url)
                    .build();
            Call call = client.newCall(request);
            // Stored before execute so that cancel can find and abort this call and
            // NotDownloadingFilter turns away another start.
            activeCalls.put(url, call);//保存正在下载的链接条目
            Response response = call.execute();
            // The URL stays in activeCalls here, so onError sees it and reports "error", then
            // removes it through cancel.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response.code());
            }

            InputStream is = null;
            FileOutputStream fos = null;
            File file = new File(DownloadFiles.saveDir, info.getFileName());
            try {
                is = response.body().byteStream();
                // Append mode keeps the bytes from an earlier partial download in front of the new
                // ones.
                fos = new FileOutputStream(file, true);
                // Every 2 KiB chunk emits one onNext, which means one EventBus post and one row
                // rebind per chunk.
                byte[] buf = new byte[2 * 1024];
                int len = 0;
                while ((len = is.read(buf)) != -1) {//有数据
                    fos.write(buf, 0, len);//把下载下来的数据串写出去
                    //统计文件下载长度
                    totalLength += len;

                    //把下载的信息更新下，通知主线程更新进度
                    info.setProgress(totalLength);

                    //传递过去通知更新Ui
                    e.onNext(info);
                }
                // After the flush the URL leaves activeCalls, so the same URL can be started again
                // once it completes.
                fos.flush();

                //删除正在下载的标识；
                activeCalls.remove(url);

            } finally {
                // Either stream may still be null if opening failed. Both are handed over for
                // closing whether the copy succeeded or threw.
                IOUtil.closeAll(is, fos);
            }
            // Reached only after the whole body is written. An exception above skips it and goes
            // to onError instead.
            e.onComplete();
        }
    }

    // 取消下载正在下载的任务，抹除缓存数据
    public void cancelDownload(DownloadInfo info){
        // Aborts the call and clears the URL first, so a running subscriber's error is reported as
        // a pause. The "cancel" event then resets the row to zero. The file deleted is saveDir
        // plus this info's fileName.
        cancel(info.getUrl());

        info.setProgress(0);
        info.setStatus("cancel");
        EventBus.getDefault().post(info);//通知adapter更新ui

        // 删除文件
        DownloadFiles.deleteFile(info.getFileName());
    }
}
