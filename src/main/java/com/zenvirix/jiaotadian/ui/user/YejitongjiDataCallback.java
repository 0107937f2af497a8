/*
 * Builds the platform tabs for YejitongjiActivity from the response and then always starts the
 * statistics load. More than one platform creates a tab per platform, wires
 * YejitongjiTabSelectedListener and selects the first tab. A single platform selects it without
 * tabs. An empty result or an error only switches the two layouts and loads.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.MarketItem;
import com.zenvirix.jiaotadian.network.HttpCallback;

import java.util.List;

class YejitongjiDataCallback extends HttpCallback{
    final YejitongjiActivity activity;
    
    YejitongjiDataCallback(YejitongjiActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(String result) {
        MarketItem marketItem = new MarketItem(result);
        List tabs = marketItem.parsePlatforms();
        // With more than one platform, anchorLayout is hidden and emptyLayout is shown, the
        // reverse of every other branch.
        if (tabs != null && tabs.size() > 1) {
            activity.anchorLayout.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < tabs.size(); i++) {
                activity.tabLayout.addTab(activity.tabLayout.newTab().setText(((MarketItem) tabs.get(i)).getPlatformName()));
                activity.tabLayout.getTabAt(i).setCustomView(activity.getGroupView((MarketItem) tabs.get(i)));
                View tabPageView = (View) activity.tabLayout.getTabAt(i).getCustomView().getParent();
                // The parent view of each custom tab is tagged with its platform id; tabs are
                // added in list order, so tab index i matches tabs.get(i).
                tabPageView.setTag(((MarketItem) tabs.get(i)).getPlatformId());
            }
            activity.tabLayout.addOnTabSelectedListener(new YejitongjiTabSelectedListener(this,tabs));
            // TabLayout selects the first tab added to an empty strip, so select() here reaches
            // onTabReselected instead of onTabSelected. That is why the first tab is styled,
            // stored and loaded by hand below.
            activity.tabLayout.getTabAt(0).select();
            View tabView = activity.tabLayout.getTabAt(0).getCustomView();
            TextView tabTextView = tabView.findViewById(R.id.tv_tab_pop_shop_name);
            tabTextView.setTextColor(activity.getResources().getColor(R.color.color_car4s_choose_address_adapter));
            ImageView tabImageView = tabView.findViewById(R.id.iv_tab_selected);
            tabImageView.setVisibility(View.VISIBLE);
            activity.selectedTab = (MarketItem) tabs.get(0);
            activity.loadStatisticsAsync();
        } else if (tabs != null && tabs.size() == 1) {
            activity.anchorLayout.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.selectedTab = (MarketItem) tabs.get(0);
            activity.loadStatisticsAsync();
        } else {
            activity.anchorLayout.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.loadStatisticsAsync();
        }
    }
    
    @Override
    public void onError(int errorCode, String msg) {
        activity.anchorLayout.setVisibility(View.VISIBLE);
        activity.emptyLayout.setVisibility(View.GONE);
        activity.loadStatisticsAsync();
    }
}
