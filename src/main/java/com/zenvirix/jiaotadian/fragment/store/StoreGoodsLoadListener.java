/*
 * Handles paging for StoreGoodsFragment. A refresh resets the page and total and reloads.
 * Load-more moves to the next page only while the server total is larger than the rows already
 * asked for.
 */
package com.zenvirix.jiaotadian.fragment.store;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class StoreGoodsLoadListener implements XRecyclerView.LoadingListener {
    final StoreGoodsFragment fragment;

    StoreGoodsLoadListener(StoreGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // With the total at "0", a load-more during the refresh stops at setNoMore.
        fragment.totalCount = "0";
        fragment.pageNo = 1;
        fragment.recyclerView.reset();
        fragment.loadPageInBackground();
    }

    @Override
    public void onLoadMore() {
        // For example, with totalCount "30" and a page size of 10: page 3 gives 30 <= 30, which is
        // true, so no page 4 is requested.
        if (Integer.valueOf(fragment.totalCount) <= fragment.pageNo * fragment.defaultPageSize) {
            fragment.recyclerView.setNoMore(true);
            return;
        }
        fragment.pageNo += 1;
        fragment.loadPageInBackground();
    }
}
