/*
 * Applies the price range chosen in the goods list filter popup. It closes the popup, stores the
 * low and high bounds on the activity, shows a toast and reloads the list.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.os.Bundle;
import android.text.TextUtils;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.BundleListener;

class PriceFilterCallback implements BundleListener {
    final GoodsListFilterActivity activity;

    PriceFilterCallback(GoodsListFilterActivity goodsListFilterActivity) {
        this.activity = goodsListFilterActivity;
    }

    @Override
    public void onBundle(Bundle bundle) {
        this.activity.filterWindow.dismiss();
        // Missing or empty bounds become "0", so the list request always gets two non-empty strings.
        this.activity.lowPrice = bundle.getString("lowPrice");
        this.activity.highPrice = bundle.getString("highPrice");
        if (TextUtils.isEmpty(this.activity.lowPrice)) {
            this.activity.lowPrice = "0";
        }
        if (TextUtils.isEmpty(this.activity.highPrice)) {
            this.activity.highPrice = "0";
        }
        // This toast appears on every callback, whatever bounds were received.
        DialogManager.getInstance().showToast(this.activity.getPageContext(), R.string.swith_price_format_faile);
        // The refresh runs last so the reload sees the bounds set above; for example, a bundle
        // holding only lowPrice "50" reloads with "50" and "0".
        this.activity.onRefresh();
    }
}
