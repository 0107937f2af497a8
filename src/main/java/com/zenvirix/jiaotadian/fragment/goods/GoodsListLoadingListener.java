/*
 * Turns pull-to-refresh and load-more into page requests by resetting or advancing pageNumber
 * before calling loadList.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class GoodsListLoadingListener implements XRecyclerView.LoadingListener {
    final GoodsListFragment owner;

    GoodsListLoadingListener(GoodsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        this.owner.totalCount = "0";
        this.owner.pageNumber = 1;
        this.owner.recyclerView.reset();
        this.owner.loadList();
    }

    @Override
    public void onLoadMore() {
        // Stops once the loaded pages cover the total. With a page size of 20, a total of 45 on
        // page 2 covers only 40, so page 3 loads; on page 3 it covers 60, so no-more is set.
        if (Integer.valueOf(this.owner.totalCount).intValue() <= this.owner.pageNumber * this.owner.defaultPageSize) {
            this.owner.recyclerView.setNoMore(true);
            return;
        }
        this.owner.pageNumber = this.owner.pageNumber + 1;
        this.owner.loadList();
    }
}
