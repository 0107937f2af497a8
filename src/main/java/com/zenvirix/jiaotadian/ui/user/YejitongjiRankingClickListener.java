/*
 * Opens YeJiRankingActivity when a ranking row under a statistics group is tapped, passing a rank
 * type, the row's title and the platform id. The rank type is taken from activity.months at index
 * 3 to 8, picked by the child's code4. The click is always consumed.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.zenvirix.jiaotadian.model.user.OrderStatisticsResponse;

import app.common.util.ActivityUtils;

class YejitongjiRankingClickListener implements ExpandableListView.OnChildClickListener {
    final YejitongjiActivity activity;
    
    YejitongjiRankingClickListener(YejitongjiActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        Bundle bundle = new Bundle();
        // The child is found by both positions in statisticsList, which must mirror what the list
        // shows.
        OrderStatisticsResponse item = activity.statisticsList.get(groupPosition)
            .getChildren().get(childPosition);
        // An unmatched code4 leaves EXTRA_RANK_TYPE unset, and the screen still opens with only
        // the title and platform id.
        if (item.getCode4().equals("season_payment_ranking")) {
            bundle.putString(YeJiRankingActivity.EXTRA_RANK_TYPE, activity.months[3]);
        } else if (item.getCode4().equals("prev_season_payment_ranking")) {
            bundle.putString(YeJiRankingActivity.EXTRA_RANK_TYPE, activity.months[4]);
        } else if (item.getCode4().equals("month_payment_ranking")) {
            bundle.putString(YeJiRankingActivity.EXTRA_RANK_TYPE, activity.months[5]);
        } else if (item.getCode4().equals("prev_month_payment_ranking")) {
            bundle.putString(YeJiRankingActivity.EXTRA_RANK_TYPE, activity.months[6]);
        } else if (item.getCode4().equals("today_payment_ranking")) {
            bundle.putString(YeJiRankingActivity.EXTRA_RANK_TYPE, activity.months[7]);
        } else if (item.getCode4().equals("yesterday_payment_ranking")) {
            bundle.putString(YeJiRankingActivity.EXTRA_RANK_TYPE, activity.months[8]);
        }
        bundle.putString(YeJiRankingActivity.EXTRA_TITLE, activity.statisticsList.get(groupPosition).getChildren().get(
            childPosition).getTitle());
        // The key is written literally, and the value defaults to 1 when no tab is selected.
        bundle.putInt("platform_id_tag", activity.selectedTab == null ? 1 : activity.selectedTab.getPlatformId());
        ActivityUtils.start(activity.context, YeJiRankingActivity.class, bundle);
        return true;
    }
}
