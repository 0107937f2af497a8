package com.zenvirix.jiaotadian.ui.shops;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Refresh restarts paging at page 1 with a cleared list; load-more advances to the next page of
 * addresses.
 */
class OrderRefreshListener implements h_2 {
    final ConfirmOrderActivity activity;

    OrderRefreshListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(f_2 refreshLayout) {
        if (!activity.clipAddressList.isEmpty()) {
            activity.clipAddressList.clear();
        }
        activity.pageIndex = 1;
        activity.loadUserAddressList();
    }

    @Override
    public void b(f_2 refreshLayout) {
        activity.pageIndex++;
        activity.loadUserAddressList();
    }
}
