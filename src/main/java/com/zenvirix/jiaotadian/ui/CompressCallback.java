/*
 * Passes an image compression result to the store screen's upload, sending the compressed file
 * when compression succeeds.
 */
package com.zenvirix.jiaotadian.ui;

import android.util.Log;

import java.io.File;

import top.zibin.luban.OnCompressListener;

class CompressCallback implements OnCompressListener {
    final StoreActivity activity;
    final String path;

    CompressCallback(StoreActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onSuccess(File file) {

        Log.e("file=", file.getAbsolutePath());
        activity.uploadImage(file.getPath());
    }

    @Override
    public void onError(Throwable e) {
        // Compression failed, so the original path captured at construction is uploaded instead.
        activity.uploadImage(path);
    }

    @Override
    public void onStart() {

    }
}
