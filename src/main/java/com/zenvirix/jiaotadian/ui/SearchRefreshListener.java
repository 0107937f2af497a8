/*
 * Drives paging of the chat-record search: refresh clears the loaded records and requests page 1,
 * and load-more increments pageNum before requesting the next page.
 */
package com.zenvirix.jiaotadian.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class SearchRefreshListener implements OnRefreshLoadMoreListener {
    final SearchChatActivity activity;

    SearchRefreshListener(SearchChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (activity.chatRecords != null && !activity.chatRecords.isEmpty()) {
            activity.chatRecords.clear();
        }
        activity.pageNum = 1;
        activity.requestChatRecords();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page counter rises before the request, and nothing here lowers it again if that
        // request fails.
        activity.pageNum++;
        activity.requestChatRecords();
    }
}
