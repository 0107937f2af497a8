/*
 * Measures and clears a cache directory tree through the one shared instance from getInstance.
 * getCacheSize starts a CacheSizeTask that writes the measured size into cacheSize. clearCache
 * reads that field, shows a wait dialog and deletes on a new thread through ClearCacheRunnable,
 * whose message goes to the CacheHandler built in the constructor. cacheSize starts at 0, so
 * calling clearCache with showOnView true before any measurement only shows the no-cache toast.
 */
package com.zenvirix.jiaotadian.util;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;

import java.io.File;

public class CacheManager {

    private static CacheManager instance;

    Handler handler;

    Dialog dialog;

    /**
     * Holds KB, or MB once CacheSizeTask finds 1024 KB or more; 0 means empty, not yet measured,
     * or cleared.
     */
    float cacheSize = 0.0f;

    private final int reserved;

    private AsyncTask<Void, Void, Long> sizeTask;


    public CacheManager() {
        reserved = 0;
        handler = new CacheHandler(this);
    }

    /**
     * 获取文件大小
     */
    final long getFileSize(String path) {
        // Sums file lengths in bytes by recursing into directories; a path that does not exist
        // counts as 0.
        long fileSize = 0;
        File file = new File(path);
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] chidrenFiles = file.listFiles();
                for (int i = 0; i < chidrenFiles.length; i++) {
                    fileSize = fileSize + getFileSize(chidrenFiles[i].getAbsolutePath());
                }
            } else {
                fileSize = fileSize + file.length();
            }
        }
        return fileSize;
    }

    public static CacheManager getInstance() {
        if (null == instance) {
            instance = new CacheManager();
        }

        return instance;
    }

    /**
     * 获取缓存大小
     */
    public void getCacheSize(String path, TextView view, Context context) {
        Log.i("cache", "缓存getCacheSize==");
        sizeTask = new CacheSizeTask(this, path, context, view);
        sizeTask.execute();

    }

    /**
     * 清除缓存
     *
     * @param showOnView 是否刷新完成后根据状态用TextView显示结果
     */
    public void clearCache(String path, TextView view, Context context, boolean showOnView) {
        if (cacheSize == 0 && showOnView) {
            DialogManager.getInstance().showToast(context, R.string.no_cache);
            return;
        }

        DialogManager.getInstance().showDialog(context, R.string.please_wait);

        Thread thread = new Thread(new ClearCacheRunnable(this, path, view, context, showOnView));
        thread.start();
    }

    /**
     * 清除方法
     */
    final void deleteFile(String path) {
        // Children are removed before their directory because File.delete fails on a non-empty
        // directory.
        File file = new File(path);
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File chidrenFiles[] = file.listFiles();
                for (File childFile : chidrenFiles) {
                    deleteFile(childFile.getAbsolutePath());
                }

                file.delete();
            }
        }
    }
}
