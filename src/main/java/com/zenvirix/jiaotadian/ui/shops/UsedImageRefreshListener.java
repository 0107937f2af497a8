/*
 * Drives paging of the image list. Pull-to-refresh resets to page 1 and reloads, and load-more
 * either marks the end or advances the page and loads again.
 */
package com.zenvirix.jiaotadian.ui.shops;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class UsedImageRefreshListener implements XRecyclerView.LoadingListener {
    private final UsedImageActivity activity;

    UsedImageRefreshListener(UsedImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.dataCount = "0";
        this.activity.page = 1;
        this.activity.recyclerView.refreshComplete();
        this.activity.loadImagesInBackground();
    }

    @Override
    public void onLoadMore() {
        // dataCount is held as a string and must parse as an integer, or Integer.valueOf throws.
        // Example: 45 items on page 2 with pageSize 20 gives 45 > 40, so page 3 loads.
        int totalCount = Integer.valueOf(this.activity.dataCount);
        if (totalCount <= this.activity.page * this.activity.pageSize) {
            this.activity.recyclerView.setNoMore(true);
        } else {
            ++this.activity.page;
            this.activity.loadImagesInBackground();
        }
    }
}
