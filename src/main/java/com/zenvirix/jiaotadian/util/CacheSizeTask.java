/*
 * Measures the cache path off the main thread. Back on the main thread, it stores the size in the
 * manager and writes it to the view as KB or MB with two decimals.
 */
package com.zenvirix.jiaotadian.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

class CacheSizeTask extends AsyncTask<Void, Void, Long> {
    final CacheManager manager;

    final String path;

    final Context context;

    final TextView view;

    CacheSizeTask(CacheManager manager, String path, Context context, TextView view) {
        this.manager = manager;
        this.path = path;
        this.context = context;
        this.view = view;
    }

    @Override
    protected Long doInBackground(Void... params) {
        // Integer division truncates: 1500 bytes become 1 KB.
        long cacheSize = manager.getFileSize(path) / 1024;// 以k为单位
        return cacheSize;
    }

    @Override
    protected void onPostExecute(Long result) {
        super.onPostExecute(result);
        if (isCancelled()) return;
        manager.cacheSize = result;
        String showSize;
        // For example 2,621,440 bytes give 2560 KB, which becomes 2.5 and shows as 2.50 plus the
        // megabyte string.
        if (manager.cacheSize >= 1024) {// 如果已M为单位
            manager.cacheSize = manager.cacheSize / 1024;
            showSize = String.format("%.2f", manager.cacheSize) + context.getString(R.string.megabyte);
        } else {
            showSize = String.format("%.2f", manager.cacheSize) + context.getString(R.string.kilobytes);
        }
        Log.i("cache", "缓存大小 showSize==" + showSize);
        view.setText(showSize);
    }
}
