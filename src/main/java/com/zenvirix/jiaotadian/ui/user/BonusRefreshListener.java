/*
 * Connects both gestures of the BonusActivity refresh layout to one action, which is opening
 * RankingByPlatFormActivity.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Intent;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Objects;

class BonusRefreshListener implements OnRefreshLoadMoreListener{
    final BonusActivity activity;
    
    BonusRefreshListener(BonusActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both callbacks build the same intent and ignore the refreshLayout argument.
        Intent recordIntent = new Intent(activity.context,
                RankingByPlatFormActivity.class);
    
    
        // requireNonNull makes a null activity context throw here instead of reaching
        // startActivity.
        Objects.requireNonNull(activity.context).startActivity(recordIntent);
    }
    
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        Intent recordIntent = new Intent(activity.context, RankingByPlatFormActivity.class);
        Objects.requireNonNull(activity.context).startActivity(recordIntent);
    }
}
