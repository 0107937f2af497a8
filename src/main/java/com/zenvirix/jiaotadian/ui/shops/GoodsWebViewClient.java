/*
 * Drives the goods detail web view. It keeps navigation on the goods detail URL, and once a page
 * finishes it stops the loading animation and sets the activity's hasRecommend flag.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class GoodsWebViewClient extends WebViewClient {
    final ShopsGoodsInfoActivity activity;

    GoodsWebViewClient(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Whatever URL was requested, goodsDetail's detail URL is loaded instead. Returning true
        // tells the web view that the load was handled here.
        view.loadUrl(this.activity.goodsDetail.getDetailUrl());
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // When no loading drawable exists the animation teardown is skipped, but hasRecommend is
        // still set.
        if (this.activity.loadingDrawable != null) {
            this.activity.loadingDrawable.stop();
            this.activity.loadingImage.clearAnimation();
            this.activity.loadingImage.setVisibility(View.GONE);
        }

        this.activity.hasRecommend = true;
    }
}
