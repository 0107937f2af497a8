/*
 * Pages the plate-type list. Refresh clears the shown items and restarts at page 1, load-more
 * advances the page, and both then call loadData.
 */
package com.zenvirix.jiaotadian.ui.market;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class PlateTypeRefreshListener implements OnRefreshLoadMoreListener {
    final PlateTypeSpecialActivity activity;

    PlateTypeRefreshListener(PlateTypeSpecialActivity plateActivity) {
        activity = plateActivity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing and notifying before the reload keeps the adapter from showing old rows while
        // page 1 loads. An already empty list skips the notify.
        if (!activity.items.isEmpty()) {
            activity.items.clear();
            activity.adapter.notifyDataSetChanged();
        }
        activity.pageNumber = 1;
        activity.loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.pageNumber++;
        activity.loadData();
    }
}
