/*
 * Handles paging for StoreGongXuFragment. A pull-to-refresh or a scroll to the end writes the
 * fragment's pageNo and totalCount, then starts a background load.
 */
package com.zenvirix.jiaotadian.fragment.store;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class GongXuLoadListener implements XRecyclerView.LoadingListener {
    final StoreGongXuFragment fragment;

    GongXuLoadListener(StoreGongXuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Setting the total to "0" first means a load-more fired during the refresh stops at
        // setNoMore instead of asking for page 2.
        fragment.totalCount = "0";
        fragment.pageNo = 1;
        fragment.recyclerView.reset();
        fragment.loadPageInBackground();
    }

    @Override
    public void onLoadMore() {
        // More pages exist only while the server's count is larger than the rows already asked
        // for. For example, with totalCount "25" and a page size of 10, page 2 gives 25 <= 20,
        // which is false, so page 3 loads; on page 3, 25 <= 30 holds and loading stops.
        if (Integer.valueOf(fragment.totalCount) <= fragment.pageNo * fragment.defaultPageSize) {
            fragment.recyclerView.setNoMore(true);
            return;
        }
        fragment.pageNo += 1;
        fragment.loadPageInBackground();
    }
}
