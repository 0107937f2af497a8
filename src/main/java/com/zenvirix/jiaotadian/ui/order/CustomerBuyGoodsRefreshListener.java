/*
 * Drives paging for the customer purchase list. Pull-to-refresh restarts at page one, and
 * load-more advances one page until the total is reached.
 */
package com.zenvirix.jiaotadian.ui.order;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class CustomerBuyGoodsRefreshListener implements XRecyclerView.LoadingListener {
    final CustomerBuyGoodsListActivity activity;

    CustomerBuyGoodsRefreshListener(CustomerBuyGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.totalCount = "0";
        this.activity.pageNum = 1;
        this.activity.listView.reset();
        this.activity.requestGoodsData();
    }

    @Override
    public void onLoadMore() {
        // totalCount is text and must parse as an integer. With total 45 and size 20, page 3 gives
        // 45 <= 60, so the list stops; page 2 gives 45 > 40, so page 3 is fetched.
        if (Integer.valueOf(this.activity.totalCount).intValue() <= this.activity.pageNum * this.activity.pageSize) {
            this.activity.listView.setNoMore(true);
            return;
        }
        this.activity.pageNum++;
        this.activity.requestGoodsData();
    }
}
