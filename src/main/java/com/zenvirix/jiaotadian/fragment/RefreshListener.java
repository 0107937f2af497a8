package com.zenvirix.jiaotadian.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 下拉刷新和上拉加载监听器
 */
class RefreshListener implements h_2 {
    final LazyLoadFragment owner;

    RefreshListener(LazyLoadFragment lazyLoadFragment) {
        this.owner = lazyLoadFragment;
    }

    @Override
    public void a(f_2 refreshLayout) {
        owner.pageIndex = 1;
        owner.loadData2();
    }

    @Override
    public void b(f_2 refreshLayout) {
        // The page counter is not rolled back if the load fails.
        owner.pageIndex++;
        owner.loadData2();
    }
}
