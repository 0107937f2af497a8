/*
 * Handles the result of a Luban image compression for ZiZhiShenHeAcitivity. A success or an error
 * each leads to one upload: the compressed file on success, or the path given at construction on
 * error, so a failed compression still uploads the uncompressed image.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.util.Log;

import java.io.File;

import top.zibin.luban.OnCompressListener;

class CompressCallback implements OnCompressListener {
    final ZiZhiShenHeAcitivity activity;
    final String path;

    CompressCallback(ZiZhiShenHeAcitivity ziZhiShenHeAcitivity, String path) {
        this.activity = ziZhiShenHeAcitivity;
        this.path = path;
    }

    @Override // top.zibin.luban.OnCompressListener
    public void onStart() {
    }

    @Override // top.zibin.luban.OnCompressListener
    public void onSuccess(File file) {
        Log.e("file=", file.getAbsolutePath());
        this.activity.uploadImage(file.getPath());
    }

    @Override // top.zibin.luban.OnCompressListener
    public void onError(Throwable e) {
        this.activity.uploadImage(this.path);
    }
}
