/*
 * Intercepts link clicks inside the dialog's web view. URLs containing agreement or privacy_policy
 * open a separate web page activity, with a fixed title and a page under the configured base URL.
 * Every other URL falls back to the default WebViewClient handling.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.ui.WebViewHelperActivity;

/**
 * 服务协议，协议或条款，网页链接 再点击
 */
class AgreementWebViewClient extends WebViewClient {
    /**
     * The dialog whose context and startActivity are used to open the linked page.
     */
    final WebViewDialog fragment;

    AgreementWebViewClient(WebViewDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 链接中包含协议
        if (url.contains("agreement")) {
            // The agreement check runs first, so a URL that contains both substrings opens the
            // user agreement.
            Intent intent = new Intent(fragment.getContext(), WebViewHelperActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("url", ImageConfig.baseUrl + "explainsetting/5.html");
            fragment.startActivity(intent);
            // Returning true tells the web view the URL was handled, so it does not navigate by
            // itself.
            return true;
        } else if (url.contains("privacy_policy")) {
            Intent intent = new Intent(fragment.getContext(), WebViewHelperActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", ImageConfig.baseUrl + "explainsetting/1.html");
            fragment.startActivity(intent);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
