/*
 * Handles the result of compressing one picked image. A successful file is kept only when its path
 * starts with /storage. The callback for the last index, on success or on error, uploads the paths
 * collected so far.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;

/**
 * Compression callback for one picked image; the callback for the last index in the list triggers
 * the upload of whatever paths were collected.
 */
class GoodsImageCompressCallback implements OnCompressListener {
    final GoodsImageDialog owner;
    /**
     * This image's position in files. It is compared with the last index to decide which callback
     * starts the upload.
     */
    final int index;
    final List files;

    GoodsImageCompressCallback(GoodsImageDialog owner, int index, List files) {
        this.owner = owner;
        this.index = index;
        this.files = files;
    }

    @Override
    public void onSuccess(File file) {
        // Files elsewhere are left out of compressedPaths. For example, with three images, index 2
        // finishing calls uploadImage with whatever has been added by then.
        if(file.getPath().startsWith("/storage")){
            this.owner.compressedPaths.add(file.getPath());
        }
        // Only the last index starts the upload, so an earlier image finishing after it is not
        // included.
        if(index == files.size() -1) {
            this.owner.uploadImage(owner.compressedPaths);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed last image still starts the upload with the paths collected so far.
        if(index == files.size() -1) {
            this.owner.uploadImage(owner.compressedPaths);
        }
    }

    @Override
    public void onStart() {
    }
}
