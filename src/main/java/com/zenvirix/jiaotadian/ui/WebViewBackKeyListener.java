/*
 * Turns the Back key's down event into WebView.goBack while the WebView has history, and consumes
 * it; other keys, other actions, or Back with no history return false so normal handling
 * continues.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.KeyEvent;
import android.view.View;

class WebViewBackKeyListener implements View.OnKeyListener {
    final WebViewHelperActivity activity;

    WebViewBackKeyListener(WebViewHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                if(activity.webView.canGoBack()) {
                    activity.webView.goBack();
                    return true;
                }
                return false;
            }
        }
        return false;
    }
}
