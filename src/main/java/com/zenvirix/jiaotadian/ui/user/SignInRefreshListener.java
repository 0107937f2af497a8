/*
 * Drives paging for the share-word list on SignInNowActivity. A refresh clears the list, sets
 * pageNum to 1 and reloads. Load-more increments pageNum and loads the next page, so pageNum is
 * shared state between the two calls.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

class SignInRefreshListener implements OnRefreshLoadMoreListener {
    final SignInNowActivity activity;

    SignInRefreshListener(SignInNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!activity.shareWords.isEmpty()) {
            activity.shareWords.clear();
        }
        // The reset happens before the load, so a refresh always starts from page 1.
        activity.pageNum = 1;
        activity.loadShareWords();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
         // Incremented before the request, so each load-more asks for the following page.
         activity.pageNum++;
         activity.loadShareWords();
    }
}
