/*
 * Handles the platform-list request for the list fragment. It stores a platform item in
 * shareConfig and falls back to a default of type 1 when the list is empty or the request fails.
 * Order loading starts through startLoading in both cases.
 */
package com.zenvirix.modules.smack.fragment;

import com.zenvirix.jiaotadian.data.MarketItem;
import com.zenvirix.jiaotadian.network.HttpCallback;

import java.util.List;

/**
 * 项目平台列表请求回调类
 *
 */
class ShareConfigCallback extends HttpCallback {
    final OrderListFragment fragment;

    ShareConfigCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String json) {
        MarketItem item = new MarketItem(json);
        List<MarketItem> items = item.parseList();
        // The first item is taken whether the list has one entry or more.
        if (null != items && items.size() > 1) {
            fragment.shareConfig = items.get(0);
        } else if (null != items && items.size() == 1) {
            fragment.shareConfig = items.get(0);
        } else {
            // The fallback's type 1 matches the "1" that the load task sends while shareConfig is
            // null.
            fragment.shareConfig = new MarketItem();
            fragment.shareConfig.setType(1);
            fragment.shareConfig.setName("示例商城");
        }
        fragment.startLoading();
    }

    @Override
    public void onFailure(int code, String error) {
        fragment.shareConfig = new MarketItem();
        fragment.shareConfig.setType(1);
        fragment.shareConfig.setName("示例商城");
        // Orders are still loaded when the platform request fails.
        fragment.startLoading();
    }
}
