/*
 * Reacts to filter changes and load-more requests from the goods list by resetting or advancing
 * the page and then calling loadGoodsList.
 */
package com.zenvirix.jiaotadian.fragment;

class SearchCallback implements CategoryGoodsFragment.OnFilterChangeListener {
    final GoodsCategoryFragment fragment;
    SearchCallback(GoodsCategoryFragment fragment) {this.fragment = fragment;}

    @Override
    public void onFilterChanged(String searchKeyword) {
        fragment.filterTagId = searchKeyword;
        // A new filter restarts from page 1 with hasMore false, clearing the check goods already
        // shown so old results do not stay on screen.
        fragment.hasMore = false;
        fragment.currentPage = 1;
        if (fragment.shareGoods != null && !fragment.shareGoods.isEmpty()) {
            fragment.shareGoods.clear();
            fragment.shareCategories.clear();
            fragment.goodsListFragment.notifyAdapters();
        }
        fragment.loadGoodsList();
    }

    @Override
    public void loadMoreGoods() {
        fragment.hasMore = false;
        fragment.currentPage++;
        fragment.loadGoodsList();
    }
}
