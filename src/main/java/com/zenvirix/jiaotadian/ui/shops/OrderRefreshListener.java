/*
 * Pull-to-refresh and load-more for the activity's address list. Refresh empties the list and goes
 * back to page 1, load-more moves to the next page, and both reload through loadUserAddressList,
 * which reads pageIndex.
 */
package com.zenvirix.jiaotadian.ui.shops;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class OrderRefreshListener implements OnRefreshLoadMoreListener {
    final ConfirmOrderActivity activity;

    OrderRefreshListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!activity.clipAddressList.isEmpty()) {
            activity.clipAddressList.clear();
        }
        activity.pageIndex = 1;
        activity.loadUserAddressList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Each load-more asks for the following page, for example 1 then 2; only a refresh resets
        // it.
        activity.pageIndex++;
        activity.loadUserAddressList();
    }
}
