package com.zenvirix.jiaotadian.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh restarts from page 1 with a cleared list; load-more asks for the next page.
 */
class SearchRefreshListener implements OnRefreshLoadMoreListener {
    final SearchChatActivity activity;

    SearchRefreshListener(SearchChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (activity.chatList != null && !activity.chatList.isEmpty()) {
            activity.chatList.clear();
        }
        activity.page = 1;
        activity.loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before loading; if that load fails it is not rolled back.
        activity.page++;
        activity.loadData();
    }
}
