/*
 * Loads the platform choices for the ranking screen and then starts the first ranking query with
 * the selected platform.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.zenvirix.jiaotadian.model.user.FilterItem;
import com.zenvirix.jiaotadian.network.HttpCallback;

class PlatformListCallback extends HttpCallback{
    final RankingByPlatFormActivity activity;
    
    PlatformListCallback(RankingByPlatFormActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(String result) {
        FilterItem departParse = new FilterItem(result);
        // With any code other than 100, platformList keeps its earlier value; if that value is
        // null or empty, onError takes over.
        if (departParse.getCode() == 100) {
            activity.platformList = departParse.parsePlatforms(activity.isManager);
        }
        if (activity.platformList == null || activity.platformList.size() == 0) {
            onError(departParse.getCode(), null);
            return;
        }
        // The platform row appears only when there is a choice. For example, 3 platforms show it
        // and 1 hides it; in both cases the first entry becomes the selected platform.
        if (activity.platformList.size() > 1) {
            activity.linearPlatform.setVisibility(View.VISIBLE);
        } else {
            activity.linearPlatform.setVisibility(View.GONE);
        }
        activity.selectedPlatformId = activity.platformList.get(0).getPlatformId();
        activity.rankingFragment.applyFilter(activity.selectedOperationId, activity.selectedPlatformId, activity.selectedYear, activity.selectedMonth, activity.selectedDay, activity.selectedType);
    }
    
    @Override
    public void onError(int errorCode, String msg) {
        activity.linearPlatform.setVisibility(View.GONE);
        // Without a list, the filter uses platform id 1 and the row stays hidden, so the ranking
        // still loads.
        activity.selectedPlatformId = 1;
        activity.rankingFragment.applyFilter(activity.selectedOperationId, activity.selectedPlatformId, activity.selectedYear, activity.selectedMonth, activity.selectedDay, activity.selectedType);
    }
}
