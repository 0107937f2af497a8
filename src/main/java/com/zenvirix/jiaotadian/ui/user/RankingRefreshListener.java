/*
 * Answers the refresh layout's gestures on the ranking screen. A pull-down starts a new instance
 * of the same activity, and a pull-up swaps the refresh layout for the main content.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Intent;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Objects;

class RankingRefreshListener implements OnRefreshLoadMoreListener {
    final RankingByPlatFormActivity activity;

    RankingRefreshListener(RankingByPlatFormActivity activity) {
        this.activity = activity;
    }

    // reopens the ranking page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        Intent intent = new Intent(activity.context, RankingByPlatFormActivity.class);
        // requireNonNull throws at once on a null context, instead of failing later inside
        // startActivity.
        Objects.requireNonNull(activity.context).startActivity(intent);
    }

    // hides the refresh layout and shows the cover list
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.smartRefreshLayout.setVisibility(View.GONE);
        activity.mainRelative.setVisibility(View.VISIBLE);
    }
}
