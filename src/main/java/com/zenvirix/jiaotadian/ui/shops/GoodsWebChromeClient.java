/*
 * Watches the web view's loading progress; any progress report sets the activity's hasRecommend
 * flag, which ScrollChangeListener needs before it reacts to scrolling.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.util.Log;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class GoodsWebChromeClient extends WebChromeClient {
    private final ShopsGoodsInfoActivity activity;

    GoodsWebChromeClient(ShopsGoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.e("progressChange=", newProgress + "");
        this.activity.hasRecommend = true;
    }
}
