/*
 * Pull-to-refresh and load-more handler for the customer list, updating the fragment's paging
 * fields before each fetch.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class CustomerListLoadListener implements XRecyclerView.LoadingListener {
    final CustomerListFragment owner;
    CustomerListLoadListener(CustomerListFragment owner){
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.emptyShown = false;
        owner.totalCount = "0";
        owner.pageIndex = 1;
        owner.recyclerView.reset();
        owner.fetchList();
    }

    @Override
    public void onLoadMore() {
        // totalCount must hold a decimal integer. For example, with a total of 45, page 2 and size
        // 20, 45 > 40, so page 3 is fetched; on page 3, 45 <= 60 stops loading.
        int total = Integer.valueOf(owner.totalCount);
        if (total <= owner.pageIndex * owner.pageSize) {
            owner.recyclerView.setNoMore(true);
        } else {
            owner.pageIndex += 1;
            owner.fetchList();
        }
    }
}
