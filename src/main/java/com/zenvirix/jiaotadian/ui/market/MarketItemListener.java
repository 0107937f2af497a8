/*
 * Routes list item actions from the post list adapter to the market screen: a content tap opens
 * the detail for that position, and visibility taps are ignored.
 */
package com.zenvirix.jiaotadian.ui.market;

import com.zenvirix.jiaotadian.adapter.user.PostListAdapter;

class MarketItemListener implements PostListAdapter.OnItemActionListener {
    final MarketMainActivity activity;

    MarketItemListener(MarketMainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onContentClick(int position) {
        activity.openDetail(position);
    }

    @Override
    public void onVisibilityClick(int view) {
    }
}
