/*
 * Forwards pull-to-refresh to loadMore with direction UP, which pages back from the oldest loaded
 * message; processHandlerMsg stops the spinner.
 */
package com.zenvirix.modules.smack;

import android.support.v4.widget.SwipeRefreshLayout;

/*
 ========================================================================
 =========会话下拉刷新事件监听
 ========================================================================
 */

class ConversationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ConversationActivity activity;

    ConversationRefreshListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMore(ConversationActivity.RefreshDirection.UP);
    }
}
