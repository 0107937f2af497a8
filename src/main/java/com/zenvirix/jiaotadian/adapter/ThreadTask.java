/*
 * Runnable that passes the grid adapter's commodity id to ApiClient2.recordView; ImageGridAdapter
 * runs it on a new thread for each tap.
 */
package com.zenvirix.jiaotadian.adapter;

import com.zenvirix.jiaotadian.api.ApiClient2;

 class ThreadTask implements Runnable {

        final ImageGridAdapter adapter;

        ThreadTask(ImageGridAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void run() {
            ApiClient2.recordView(adapter.listener.getCommodityId());
        }
    }
