/*
 * Refresh resets paging to page 1 and reloads. Load-more treats lastId as the total count: with 25
 * items and a page size of 10, page 2 gives 25 > 20, so page 3 loads; at page 3, 25 <= 30 marks
 * the list as finished.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class PageRefreshListener implements XRecyclerView.LoadingListener {
    final GoodsListFragment3 page;

    PageRefreshListener(GoodsListFragment3 page) {
        this.page = page;
    }

    @Override
    public void onRefresh() {
        page.lastId = "0";
        page.page = 1;
        page.goodsRecycler.reset();
        page.loadData();
    }

    @Override
    public void onLoadMore() {
        if (Integer.valueOf(page.lastId) <= page.page * page.defaultPageSize) {
            //没有更多数据
            page.goodsRecycler.setNoMore(true);
            return;
        }
        page.page++;
        page.loadData();
    }
}
