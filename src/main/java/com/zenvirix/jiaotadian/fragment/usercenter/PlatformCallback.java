/*
 * Picks the current market platform from the platform list response. It then starts the user info
 * and banner loads, which run on both success and failure.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import com.zenvirix.jiaotadian.data.MarketItem;
import com.zenvirix.jiaotadian.network.HttpCallback;

class PlatformCallback extends HttpCallback {
    final UserCenterFragment outer;

    PlatformCallback(UserCenterFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onSuccess(String message) {
        outer.marketList = new MarketItem(message).parsePlatforms();
        // With more than one platform, the first is selected, its name is shown and the market
        // menu becomes clickable. With exactly one, it is selected with no menu. With none, a
        // default item with platform id 1 is built.
        if (outer.marketList != null && outer.marketList.size() > 1) {
            outer.currentMarket = outer.marketList.get(0);
            outer.textMarketName.setText(String.format("%s平台", outer.currentMarket.getPlatformName()));

            outer.layoutMarketMenu.setOnClickListener(v -> outer.showMarketDialog());
        } else if (outer.marketList != null && outer.marketList.size() == 1) {
            outer.currentMarket = outer.marketList.get(0);
        } else {
            outer.currentMarket = new MarketItem();
            outer.currentMarket.setPlatformId(1);
            outer.currentMarket.parse("胶享悦");
        }
        // On every path these loads start only after currentMarket has been assigned.
        outer.fetchUserInfoInBackground();
        outer.fetchBannerList();
    }

    @Override
    public void onFailure(int responseCode, String errorMsg) {
        // A failed request falls back to the same default platform as an empty list.
        outer.currentMarket = new MarketItem();
        outer.currentMarket.setPlatformId(1);
        outer.currentMarket.parse("胶享悦");
        outer.fetchUserInfoInBackground();
        outer.fetchBannerList();
    }
}
