package com.zenvirix.jiaotadian.fragment.warehouse;

import com.scwang.smart.refresh.layout.a.f_2;
import com.scwang.smart.refresh.layout.c.h_2;

/**
 * Drives paging on CategoryGoodsFragment through its package-visible fields.
 */
class CategoryGoodsRefreshListener implements h_2 {
    final CategoryGoodsFragment fragment;

    CategoryGoodsRefreshListener(CategoryGoodsFragment fragment) {
        this.fragment = fragment;
    }

    // Pull to refresh: reload from the first page
    @Override
    public void a(f_2 refreshLayout) {
        fragment.pageNum = 1;
        if (!fragment.goodsList.isEmpty()) {
            fragment.goodsList.clear();
            fragment.goodsAdapter.notifyDataSetChanged();
        }
        fragment.loadGoods();
    }

    // Load more: fetch the next page
    @Override
    public void b(f_2 refreshLayout) {
        // The page number is raised before the request is sent.
        fragment.pageNum++;
        fragment.loadGoods();
    }
}
