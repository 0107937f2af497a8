/*
 * Receives one compression result per image, where index is this image's position in files.
 * Successful output paths under /storage collect in the dialog's shared pendingPaths list. The
 * callback for the last index then hands that list to setPathAndRefresh, whether that image
 * succeeded or failed.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;

/**
 * 图片压缩的回调接口对象
 * 回调会保存文件路径到ArrayList
 */
class ImageCompressCallback implements OnCompressListener {

    final GoodsEditDialog dialog;
    final int index;
    final List files;

    ImageCompressCallback(GoodsEditDialog dialog, int index, List files) {
        this.dialog = dialog;
        this.index = index;
        this.files = files;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        // Output paths that don't start with "/storage" are left out without any message.
        if (file.getPath().startsWith("/storage")) {
            dialog.pendingPaths.add(file.getPath());
        }
        // 当最后一张图片压缩完成时，刷新路径列表
        if (index == files.size() - 1) {
            dialog.setPathAndRefresh(dialog.pendingPaths);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failure on the last image still triggers the refresh with whatever paths have been
        // collected.
        if (index == files.size() - 1) {
            dialog.setPathAndRefresh(dialog.pendingPaths);
        }
    }
}
