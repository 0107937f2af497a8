/*
 * Handles the platform list response for the goods screen and sets the layout from it. Two or more
 * platforms get one tab each, with the first tab selected. Exactly one platform hides the tab area
 * and selects that platform. No platforms, a null list or an error leave selectedItem unchanged.
 * Every path ends with initFilterByRole and then loadGoodsData, so goods load after the selected
 * platform, if there is one, has been set.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.MarketItem;
import com.zenvirix.jiaotadian.network.HttpCallback;

import java.util.List;

class YejitongjiCheckGoodsCallback extends HttpCallback {
  final YejitongjiCheckGoodsActivity activity;

  YejitongjiCheckGoodsCallback(YejitongjiCheckGoodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String json) {
    MarketItem marketItem = new MarketItem(json);
    List<MarketItem> marketItems = marketItem.parsePlatforms();
    // With three platforms, for example, tabs are added at indexes 0 to 2, and each list index
    // also serves as the tab index used by getTabAt(i).
    if (marketItems != null && marketItems.size() > 1) {
      activity.anchorLayout.setVisibility(View.GONE);
      activity.mainCustomRelative.setVisibility(View.VISIBLE);

      for (int i = 0; i < marketItems.size(); i++) {
        activity.tabs.addTab(activity.tabs.newTab().setText(marketItems.get(i).getPlatformName()));
        // 为每个 Tab 设置自定义视图
        activity.tabs.getTabAt(i).setCustomView(activity.buildFilterItemView(marketItems.get(i)));
        // The custom view's parent is the tab's own view, and it carries the platform id as its
        // tag.
        View tabView = (View) activity.tabs.getTabAt(i).getCustomView().getParent();
        tabView.setTag(marketItems.get(i).getPlatformId());
      }

      // 可选：处理 Tab 的选择事件
      activity.tabs.addOnTabSelectedListener(new YejitongjiTabListener(this, marketItems));
      // 初始化选中第一项的样式（可选）
      activity.tabs.getTabAt(0).select();
      // The selected look, a coloured name and a visible indicator, is applied by hand because
      // TabLayout already selects the first tab added, so select() does not report it to the
      // listener as a new selection.
      View selectedView = activity.tabs.getTabAt(0).getCustomView();
      TextView nameText = selectedView.findViewById(R.id.name_text);
      nameText.setTextColor(activity.getResources().getColor(R.color.color_main1));
      ImageView indicator = selectedView.findViewById(R.id.indicator);
      indicator.setVisibility(View.VISIBLE);
      activity.selectedItem = marketItems.get(0);
      activity.initFilterByRole();
      activity.loadGoodsData();
    } else if(marketItems != null && marketItems.size() == 1){
      activity.anchorLayout.setVisibility(View.VISIBLE);
      activity.mainCustomRelative.setVisibility(View.GONE);
      activity.selectedItem = marketItems.get(0);
      activity.initFilterByRole();
      activity.loadGoodsData();
    } else{
      activity.anchorLayout.setVisibility(View.VISIBLE);
      activity.mainCustomRelative.setVisibility(View.GONE);
      activity.initFilterByRole();
      activity.loadGoodsData();
    }
  }

  @Override
  public void onError(int statusCode, String msg) {
    activity.anchorLayout.setVisibility(View.VISIBLE);
    activity.mainCustomRelative.setVisibility(View.GONE);
    activity.initFilterByRole();
    activity.loadGoodsData();
  }
}
