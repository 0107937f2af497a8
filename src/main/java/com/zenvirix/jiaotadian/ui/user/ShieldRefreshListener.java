/*
 * Connects a refresh layout to ShieldActivity's paging. A refresh empties the shields list and
 * resets pageNum to 1, and a load-more adds one to pageNum. Both then call loadShields after
 * pageNum is set, e.g. page 3 becomes 4 on load-more.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class ShieldRefreshListener implements OnRefreshLoadMoreListener {
    final ShieldActivity activity;

    ShieldRefreshListener(ShieldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!activity.shields.isEmpty()) {
            activity.shields.clear();
        }
        activity.pageNum = 1;
        activity.loadShields();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ++activity.pageNum;
        activity.loadShields();
    }
}
