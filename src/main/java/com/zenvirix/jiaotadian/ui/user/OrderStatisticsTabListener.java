/*
 * Reacts to tab changes on the order-statistics screen, reaching the activity through the callback
 * owner. Selecting a tab highlights it, makes its list entry the current filter, clears the loaded
 * orders, resets the salesman choice and hides the filter panel, then reloads salesmen and orders
 * behind a loading dialog. Unselecting only restores the tab's colour and hides its underline.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.MarketItem;

import java.util.List;

class OrderStatisticsTabListener implements TabLayout.OnTabSelectedListener {
    final OrderStatisticsCallback owner;
    final List tabList;

    OrderStatisticsTabListener(OrderStatisticsCallback owner, List tabList) {
        this.owner = owner;
        this.tabList = tabList;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab needs a custom view containing tv_name and bottom_line, or these lookups fail.
        View tabView = tab.getCustomView();
        ((TextView) tabView.findViewById(R.id.tv_name)).setTextColor(owner.activity.getResources().getColor(R.color.base_black_f7));
        ((ImageView) tabView.findViewById(R.id.bottom_line)).setVisibility(View.VISIBLE);
        // tabList is raw and indexed by tab position, so it must hold MarketItem entries in the
        // same order as the tabs.
        owner.activity.selectedFilter = (MarketItem) tabList.get(tab.getPosition());
        if (owner.activity.orderGroups != null && !owner.activity.orderGroups.isEmpty()) {
            owner.activity.orderGroups.clear();
        }

        DialogManager.getInstance().showDialog(owner.activity.context, "正在加载中...", false);
        // The salesman id is reset to "-1" together with the 全部业务员 label before the reload.
        owner.activity.salesmanId = "-1";
        owner.activity.tvSalesman.setText("全部业务员");
        owner.activity.relativeFilterView.setVisibility(View.GONE);
        owner.activity.tvDepart.setTextColor(owner.activity.getResources().getColor(R.color.base_black_4c));
        owner.activity.tvSalesman.setTextColor(owner.activity.getResources().getColor(R.color.base_black_4c));
        // Both loads start only after the filter and salesman state above have been reset.
        owner.activity.loadSalesmen();
        owner.activity.loadOrders();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        ((TextView) tabView.findViewById(R.id.tv_name)).setTextColor(owner.activity.getResources().getColor(R.color.base_black_4c));
        ((ImageView) tabView.findViewById(R.id.bottom_line)).setVisibility(View.GONE);
    }

    /**
     * Reselecting the current tab does not reload anything.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
