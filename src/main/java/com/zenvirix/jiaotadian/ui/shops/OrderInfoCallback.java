/*
 * Parses the platform list response and decides selectedPlatform, whether the platform row shows,
 * and needConfirmTip. Both success and failure end by calling loadOrderInfo, so the order data
 * loads after a platform is settled.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.data.MarketItem;
import com.zenvirix.jiaotadian.network.HttpCallback;

class OrderInfoCallback extends HttpCallback {
    final ConfirmOrderActivity activity;

    OrderInfoCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    //加载数据完成
    @Override
    public void onDataLoaded(String rawData) {
        MarketItem response = new MarketItem(rawData);
        activity.platformList = response.parsePlatforms();
        // With several platforms, salesmen must choose: the row shows a prompt and the platform
        // dialog opens. Other users get the first platform without a prompt.
        if (activity.platformList != null && activity.platformList.size() > 1) {
            if (!TextUtils.isEmpty(activity.salesmanFlag) && "1".equals(activity.salesmanFlag)) {
                activity.platformNameText.setText("请选择");
                activity.needConfirmTip = true;
                activity.platformLayout.setVisibility(View.VISIBLE);
                activity.showPlatformDialog();
            } else {
                activity.selectedPlatform = activity.platformList.get(0);
                activity.needConfirmTip = false;
                activity.platformLayout.setVisibility(View.GONE);
            }
        } else if (activity.platformList != null && activity.platformList.size() == 1) {
            activity.needConfirmTip = false;
            activity.platformLayout.setVisibility(View.GONE);
            activity.selectedPlatform = activity.platformList.get(0);
        } else {
            activity.needConfirmTip = false;
            activity.selectedPlatform = new MarketItem();
            activity.selectedPlatform.setPlatformId(1);
            activity.selectedPlatform.setPlatformName("示例商城");
        }
        activity.loadOrderInfo();
    }

    @Override
    public void onLoadFailed(int msgId, String msg) {
        // A failed request uses the same id-1 fallback, and needConfirmTip is left as it was.
        activity.selectedPlatform = new MarketItem();
        activity.selectedPlatform.setPlatformId(1);
        activity.selectedPlatform.setPlatformName("示例商城");
        activity.platformLayout.setVisibility(View.GONE);
        activity.loadOrderInfo();
    }

}
