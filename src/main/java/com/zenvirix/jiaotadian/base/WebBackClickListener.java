/*
 * Makes a back button step back through the web view's history and finish the activity only when
 * there is no earlier page.
 */
package com.zenvirix.jiaotadian.base;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final BaseWebViewActivity activity;

    WebBackClickListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
