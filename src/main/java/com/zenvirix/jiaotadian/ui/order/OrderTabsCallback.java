/*
 * Parses the platform list from an HTTP response and sets up OrderActivity's platform tabs from
 * it. More than one platform shows the tab strip; exactly one platform shows anchorLayout with no
 * tabs; an empty list, a null list or an error falls back to setupTabs(-1). Each path calls
 * setupTabs exactly once, with the chosen platform id or -1.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.MarketItem;
import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;
import com.zenvirix.jiaotadian.network.HttpCallback;

import java.util.List;

class OrderTabsCallback extends HttpCallback {
    final OrderActivity activity;

    OrderTabsCallback(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        List<MarketItem> platformItems = new MarketItem(json).parsePlatforms();
        if (platformItems != null && platformItems.size() > 1) {
            this.activity.anchorLayout.setVisibility(View.GONE);
            this.activity.mainCustomRelative.setVisibility(View.VISIBLE);
            // Only orderType 4 gets an extra "全部" tab with platform id 0 at the front, which moves
            // every real platform's tab index up by one.
            if (this.activity.orderType == 4) {
                MarketItem allItem = new MarketItem();
                allItem.setPlatformId(0);
                allItem.parse("全部");
                platformItems.add(0, allItem);
            }
            // The platform to preselect comes from the intent and defaults to 0 (全部) for orderType
            // 4 and 1 otherwise; if no platform has that id, tabIndex keeps its previous value.
            int platformId = this.activity.getIntent().getIntExtra(OrderListFragment.PLATFORM_ID_KEY, this.activity.orderType == 4 ? 0 : 1);
            for (int i = 0; i < platformItems.size(); ++i) {
                this.activity.tabs.addTab(this.activity.tabs.newTab().setText(platformItems.get(i).getPlatformName()));
                this.activity.tabs.getTabAt(i).setCustomView(this.activity.createTabView(platformItems.get(i)));
                View view = (View) this.activity.tabs.getTabAt(i).getCustomView().getParent();
                view.setTag(platformItems.get(i).getPlatformId());
                if (platformItems.get(i).getPlatformId() == platformId) {
                    this.activity.tabIndex = i;
                }
            }
            // The listener is attached only after all tabs exist. TabLayout already selects the
            // first tab when it is added, so select() on index 0 is a reselect that triggers no
            // onTabSelected; this is why the selected style and currentOrder are also set directly
            // below.
            this.activity.tabs.addOnTabSelectedListener(new OrderTabSelectedListener(this, platformItems));
            this.activity.tabs.getTabAt(this.activity.tabIndex).select();
            View selectedTabView = this.activity.tabs.getTabAt(this.activity.tabIndex).getCustomView();
            ((TextView) selectedTabView.findViewById(R.id.item_order_name)).setTextColor(this.activity
                    .getResources().getColor(R.color.color_car4s_choose_address_adapter));
            ((ImageView) selectedTabView.findViewById(R.id.item_order_select)).setVisibility(View.VISIBLE);
            this.activity.currentOrder = platformItems.get(this.activity.tabIndex);
            this.activity.setupTabs(this.activity.currentOrder.getPlatformId());
        } else if (platformItems != null && platformItems.size() == 1) {
            this.activity.anchorLayout.setVisibility(View.VISIBLE);
            this.activity.mainCustomRelative.setVisibility(View.GONE);
            this.activity.currentOrder = platformItems.get(0);
            this.activity.setupTabs(this.activity.currentOrder.getPlatformId());
        } else {
            this.activity.anchorLayout.setVisibility(View.VISIBLE);
            this.activity.mainCustomRelative.setVisibility(View.GONE);
            // For a null or empty list, currentOrder is left unchanged and -1 is passed in place
            // of a platform id.
            this.activity.setupTabs(-1);
        }
    }

    @Override
    public void onError(int code, String message) {
        this.activity.anchorLayout.setVisibility(View.VISIBLE);
        this.activity.mainCustomRelative.setVisibility(View.GONE);
        this.activity.setupTabs(-1);
    }
}
