/*
 * Opens a detail screen when certain statistics groups of YejitongjiActivity are tapped, chosen by
 * the group's code4 value. Any other group falls through to the list's default expand/collapse.
 * Returning true consumes the click, so those groups do not toggle.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;
import com.zenvirix.jiaotadian.model.user.CustomerPoolActivity;
import com.zenvirix.jiaotadian.model.user.OrderStatisticsResponse;

import app.common.util.ActivityUtils;

class YejitongjiCustomerGroupClickListener implements ExpandableListView.OnGroupClickListener{
    final YejitongjiActivity activity;
    
  YejitongjiCustomerGroupClickListener(YejitongjiActivity activity) {
      this.activity = activity;
  }
    
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // groupPosition indexes activity.statisticsList directly, so the shown list must match
        // statisticsList in order.
        OrderStatisticsResponse item = activity.statisticsList.get(groupPosition);
        // equals is called on code4, so each group item needs a non-null code4.
        if (item.getCode4().equals("total_user_count")) {
            Bundle bundle = new Bundle();
            // With no selected tab the platform id defaults to 1; otherwise the selected tab's
            // platform id is passed.
            bundle.putInt(OrderListFragment.PLATFORM_ID_KEY, activity.selectedTab == null ? 1 : activity.selectedTab.getPlatformId());
            ActivityUtils.start(activity.context, CustomerCountActivity.class, bundle);
            return true;
        } else if (item.getCode4().equals("going_leave_user_count")) {
            //即将离岗
            Bundle bundle = new Bundle();
            // The pool screen is told which list to show by EXTRA_TYPE: "1" here, "2" for the
            // shared-pool group below.
            bundle.putString(CustomerPoolActivity.EXTRA_TYPE, "1");
            ActivityUtils.start(activity.context, CustomerPoolActivity.class, bundle);
            return true;
        }else if(item.getCode4().equals("share_pool_user_count")){
            //公共池
            Bundle bundle = new Bundle();
            bundle.putString(CustomerPoolActivity.EXTRA_TYPE, "2");
            ActivityUtils.start(activity.context, CustomerPoolActivity.class, bundle);
            return true;
        }else if(item.getCode4().equals("balance")){
            Bundle bundle = new Bundle();
            bundle.putInt(OrderListFragment.PLATFORM_ID_KEY, activity.selectedTab == null ? 1 : activity.selectedTab.getPlatformId());
            ActivityUtils.start(activity.context, CustomerCount01Activity.class, bundle);
            return true;
        }
        // Returning false lets ExpandableListView handle the click itself, expanding or collapsing
        // the group.
        return false;
    }
}
