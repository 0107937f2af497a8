/*
 * Drives paging of the market list from the refresh layout. Pull-to-refresh restarts at page 1 and
 * load-more moves to the next page; both then ask the activity to request the list.
 */
package com.zenvirix.jiaotadian.ui.market;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class MarketRefreshListener implements OnRefreshLoadMoreListener {
    final MarketMainActivity activity;

    MarketRefreshListener(MarketMainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.pageNo = 1;
        activity.requestList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.pageNo++;
        activity.requestList();
    }
}
