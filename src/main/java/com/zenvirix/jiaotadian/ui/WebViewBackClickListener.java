/*
 * Top-bar back button handler: it steps back in the web view's history while an earlier page
 * exists, and closes the activity once none remains.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

class WebViewBackClickListener implements View.OnClickListener {
    final WebViewHelperActivity activity;

    WebViewBackClickListener(WebViewHelperActivity webViewHelperActivity) {
        this.activity = webViewHelperActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
        } else {
            this.activity.finish();
        }
    }
}
