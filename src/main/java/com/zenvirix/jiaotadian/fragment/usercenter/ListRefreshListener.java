/*
 * Drives PagedListFragment's pull-to-refresh and load-more paging, using sortField as the total
 * record count.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class ListRefreshListener implements XRecyclerView.LoadingListener {
    final PagedListFragment outer;

    ListRefreshListener(PagedListFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onRefresh() {
        outer.noMoreData = false;
        // A refresh clears the no-more flag, resets the total to "0" and returns to page 1 before
        // loading.
        outer.sortField = "0";
        outer.page = 1;
        outer.listView.reset();
        outer.loadData();
    }

    @Override
    public void onLoadMore() {
        // Example with a total of 45 and pageSize 20: on page 2, 45 > 40, so page 3 loads; on page
        // 3, 45 <= 60 sets no-more. A non-numeric sortField makes Integer.valueOf throw.
        int count = Integer.valueOf(outer.sortField).intValue();
        int nowCount = outer.page * outer.pageSize;
        if (count <= nowCount) {
            outer.listView.setNoMore(true);
            return;
        }
        outer.page = outer.page + 1;
        outer.loadData();
    }
}
