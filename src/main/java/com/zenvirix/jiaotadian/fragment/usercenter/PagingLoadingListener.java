/*
 * Drives paging for the search list. A pull-down resets the fragment to page 1 and reloads. A
 * load-more request fetches the next page only when the server total is larger than the rows
 * already requested.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 搜寻页面，翻页加载事件监听器。
 *
 * @see SearchListFragment#initView
 */
class PagingLoadingListener implements XRecyclerView.LoadingListener {
    final SearchListFragment fragment;

    PagingLoadingListener(SearchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.total = "0";
        fragment.page = 1;
        fragment.recyclerView.reset();
        fragment.loadData();
    }

    @Override
    public void onLoadMore() {
        // Example: with total 45 and pageSize 20, page 2 covers 40 rows, which is less than 45, so
        // page 3 loads. On page 3, 60 is at least 45, so the list is marked as ended.
        if (Integer.valueOf(fragment.total) <= fragment.page * fragment.pageSize) {
            fragment.recyclerView.setNoMore(true);
        } else {
            fragment.page += 1;
            fragment.loadData();
        }
    }
}
