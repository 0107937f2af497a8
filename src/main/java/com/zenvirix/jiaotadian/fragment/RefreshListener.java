/*
 * Listens for pull-to-refresh and load-more. Refresh resets pageIndex to 1 and load-more
 * increments it. In both cases the index is changed before loadPageInBackground is called.
 */
package com.zenvirix.jiaotadian.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 下拉刷新和上拉加载监听器
 */
class RefreshListener implements OnRefreshLoadMoreListener {
    final RecyclerListFragment owner;

    RefreshListener(RecyclerListFragment lazyLoadFragment) {
        this.owner = lazyLoadFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        owner.pageIndex = 1;
        owner.loadPageInBackground();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        owner.pageIndex++;
        owner.loadPageInBackground();
    }
}
