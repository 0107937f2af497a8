/*
 * Reports a click on the commodity held by the given ImageGridAdapter; openPreview runs it on a
 * new thread.
 */
package com.zenvirix.jiaotadian.adapter.user;

import com.zenvirix.jiaotadian.api.ApiClient2;

class ImageDownloadTask implements Runnable {
    final ImageGridAdapter adapter;

    ImageDownloadTask(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ApiClient2.addCommodityClick(adapter.post.getCommodityId());
    }
}
