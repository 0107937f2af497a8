/*
 * Handles the reply that lists the user's platforms for the order statistics screen and sets up
 * the tabs and the starting filter from it. For master users, an extra "全部" entry with platform id
 * 0 is put first. With more than one entry the tab strip shows, and the first tab is selected,
 * highlighted and used as the filter. With exactly one entry the plain title shows and that entry
 * becomes the filter. With none, or on error, only the plain layout shows, and both paths end in
 * finishLoading.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.MarketItem;
import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

class OrderStatisticsCallback extends HttpCallback {
    final OrderStatisticsActivity activity;

    OrderStatisticsCallback(OrderStatisticsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        // The flag is cleared only on success; onError leaves it as it was.
        activity.needsInitialLoad = false;
        List<MarketItem> parsePlatforms = new MarketItem(json).parsePlatforms();
        String masterValue = UserUtils.getStoredValue(activity.context, "is_master");
        // Only a stored is_master of "1" adds the entry. For example, one platform plus the entry
        // makes two, so the tab strip is used instead of the plain title.
        if (!TextUtils.isEmpty(masterValue) && masterValue.equals("1")) {
            if (parsePlatforms == null) {
                parsePlatforms = new ArrayList<>();
            }
            MarketItem buildAllItem = new MarketItem();
            buildAllItem.setPlatformId(0);
            buildAllItem.setPlatformName("全部");
            parsePlatforms.add(0, buildAllItem);
        }
        if (parsePlatforms != null && parsePlatforms.size() > 1) {
            activity.anchorLayout.setVisibility(View.GONE);
            activity.mainCustomRelative.setVisibility(View.VISIBLE);
            for (int i = 0; i < parsePlatforms.size(); i++) {
                activity.tabs.addTab(activity.tabs.newTab().setText(parsePlatforms.get(i).getPlatformName()));
                activity.tabs.getTabAt(i).setCustomView(activity.buildFilterView(parsePlatforms.get(i)));
                ((View) activity.tabs.getTabAt(i).getCustomView().getParent()).setTag(parsePlatforms.get(i).getPlatformId());
            }
            // The listener is added before the first tab is selected. The first tab's text color
            // and check icon are then also set by hand here.
            activity.tabs.addOnTabSelectedListener(new OrderStatisticsTabListener(this, parsePlatforms));
            activity.tabs.getTabAt(0).select();
            View tabViewAtFirst = activity.tabs.getTabAt(0).getCustomView();
            ((TextView) tabViewAtFirst.findViewById(R.id.market_name_tv)).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            ((ImageView) tabViewAtFirst.findViewById(R.id.market_select_iv)).setVisibility(View.VISIBLE);
            activity.selectedFilter = parsePlatforms.get(0);
        } else if (parsePlatforms != null && parsePlatforms.size() == 1) {
            activity.anchorLayout.setVisibility(View.VISIBLE);
            activity.titleText.setText("订单统计");
            activity.mainCustomRelative.setVisibility(View.GONE);
            activity.selectedFilter = parsePlatforms.get(0);
        } else {
            activity.anchorLayout.setVisibility(View.VISIBLE);
            activity.mainCustomRelative.setVisibility(View.GONE);
            activity.titleText.setText("订单统计");
        }
        activity.finishLoading();
    }

    @Override
    public void onError(int code, String msg) {
        activity.anchorLayout.setVisibility(View.VISIBLE);
        activity.mainCustomRelative.setVisibility(View.GONE);
        activity.finishLoading();

    }
}
