/*
 * Receives the result of compressing one image out of a batch. A successful result's path is
 * collected into the activity's pendingPaths. The callback whose index is the batch's last
 * position then starts the upload of everything collected so far, whether that file succeeded or
 * failed.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;

/**
 * 压缩回调
 */
class CompressCallback implements OnCompressListener {
    final PublishGoodsActiivty activity;
    final int index;
    final List files;

    CompressCallback(PublishGoodsActiivty activity, int index, List files) {

        this.activity = activity;
        this.index = index;
        this.files = files;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File compressedFile) {
        // 压缩成功，保存结果
        String compressedPath = compressedFile.getPath();
        // 只添加以/storage开头的路径
        if (compressedPath.startsWith("/storage")) {
            activity.pendingPaths.add(compressedPath);
        }

        // 如果是最后一个文件,开始上传
        if (index == files.size() - 1) {
            PublishGoodsActiivty.uploadCompressed(activity, activity.pendingPaths);
        }
    }

    /**
     * A failed file adds nothing to pendingPaths, so it is simply absent from the upload.
     */
    @Override
    public void onError(Throwable e) {
        // 压缩失败，如果是最后一个文件，进行上传
        if (index == files.size() - 1) {
            PublishGoodsActiivty.uploadCompressed(activity, activity.pendingPaths);
        }
    }
}
