/*
 * Drives CategoryGoodsFragment's paging from the refresh layout's gestures by editing the
 * fragment's package-private pageNum and goodsList, then calling loadGoods.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class CategoryGoodsRefreshListener implements OnRefreshLoadMoreListener {
    final CategoryGoodsFragment fragment;

    CategoryGoodsRefreshListener(CategoryGoodsFragment fragment) {
        this.fragment = fragment;
    }

    // Pull to refresh: reload from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.pageNum = 1;
        // Clearing before the request means the list is empty while page 1 loads.
        if (!fragment.goodsList.isEmpty()) {
            fragment.goodsList.clear();
            fragment.goodsAdapter.notifyDataSetChanged();
        }
        fragment.loadGoods();
    }

    // Load more: fetch the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is incremented before the request, so a list showing page 2 requests page 3.
        fragment.pageNum++;
        fragment.loadGoods();
    }
}
