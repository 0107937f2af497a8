/*
 * Receives visibility and content clicks, by item position, from the post list on the market
 * details screen.
 */
package com.zenvirix.jiaotadian.ui;

import com.zenvirix.jiaotadian.adapter.user.PostListAdapter;

class MarketItemListener implements PostListAdapter.OnItemActionListener {
    final MarketDetailsActivity activity;

    MarketItemListener(MarketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityClick(int position) {

    }

    @Override
    public void onContentClick(int position) {

    }
}
