/*
 * Drives tab switching on YejitongjiActivity through the callback that created it. Selecting a tab
 * highlights it, maps its position to the matching platform item, clears old statistics, shows a
 * loading dialog and reloads. Unselecting restores the normal style. Reselecting only logs.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.MarketItem;

import com.albetia.hhbaseutils.LogUtils;

import java.util.List;

class YejitongjiTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final YejitongjiDataCallback outer;
    final List tabs;
    
    YejitongjiTabSelectedListener(YejitongjiDataCallback outer, List tabs) {
        this.outer = outer;
        this.tabs = tabs;
    }
    
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs without a custom view are skipped entirely, so they neither change selectedTab nor
        // reload.
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView tabTextView = tabView.findViewById(R.id.tv_tab_pop_shop_name);
            tabTextView.setTextColor(outer.activity.getResources().getColor(R.color.color_car4s_choose_address_adapter));
            ImageView tabImageView = tabView.findViewById(R.id.iv_tab_selected);
            tabImageView.setVisibility(View.VISIBLE);
            // The tab position indexes tabs directly; this holds because tabs were added in list
            // order.
            outer.activity.selectedTab = (MarketItem) tabs.get(tab.getPosition());
            if (outer.activity.statisticsList != null && !outer.activity.statisticsList.isEmpty()) {
                // Old rows are removed before the reload, so entries from the previous platform do
                // not remain.
                outer.activity.statisticsList.clear();
            }
            DialogManager.getInstance().showDialog(outer.activity.context, "正在加载中...", false);
            outer.activity.loadStatisticsAsync();
        }
    }
    
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Styling is reset only once contentView exists.
        if (outer.activity.contentView != null) {
            View tabView = tab.getCustomView();
            TextView tabTextView = tabView.findViewById(R.id.tv_tab_pop_shop_name);
            tabTextView.setTextColor(outer.activity.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
            ImageView tabImageView = tabView.findViewById(R.id.iv_tab_selected);
            tabImageView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Only logs; reselecting the current tab does not reload.
        LogUtils.log("ss", "4");
    }
}
