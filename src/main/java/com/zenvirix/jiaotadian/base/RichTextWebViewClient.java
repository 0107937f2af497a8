/*
 * WebView client for RichTextWebViewActivity. When loading ends, it pulls the page's html and meta
 * description into the java_obj interface on this WebView. It resets the view height on each new
 * page, proxies requests for company-info pages through the activity and hands download and phone
 * links to other apps.
 */
package com.zenvirix.jiaotadian.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zenvirix.jiaotadian.constant.NotificationType;

class RichTextWebViewClient extends WebViewClient {
    final RichTextWebViewActivity activity;
    RichTextWebViewClient(RichTextWebViewActivity richTextWebViewActivity) {
        activity = richTextWebViewActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        webView.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
        // If the page has no description meta tag, querySelector returns null and this script
        // throws, so showDescription is not called.
        webView.loadUrl("javascript:window.java_obj.showDescription(document.querySelector('meta[name=\"description\"]').getAttribute('content'));");
        activity.hideLoading();
        super.onPageFinished(webView, url);
        // The height adjustment is posted 500 ms later and only when progress has reached 100.
        if (webView.getProgress() == 100) {
            activity.handler.postDelayed(new AdjustWebHeightRunnable(this), 500);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // The height goes back to WRAP_CONTENT and the view scrolls to the top, so a new page is
        // not sized by the previous one.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.webView.getLayoutParams();
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        activity.webView.setLayoutParams(layoutParams);
        activity.webView.scrollTo(0, 0);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Log.e("code=", error.getErrorCode() + "");
    }

    /**
     * Requests go through the activity only when from equals the COMPANY_INFO value; a null result
     * there falls back to normal loading, and TargetApi 21 matches the WebResourceRequest API.
     */
    @Override
    @TargetApi(value = 21)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        if (activity.from == NotificationType.COMPANY_INFO.getValue()) {
            String url = request.getUrl().toString();
            return RichTextWebViewActivity.fetchResource(activity, url,
                    request.getRequestHeaders());
        }
        return super.shouldInterceptRequest(view, request);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // activity.url is overwritten with every link followed here, before the link type is
        // checked.
        activity.url = url;
        if (url.contains("http://file.example/download/app.apk")) {
            Uri uri = Uri.parse(activity.url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            return true;
        } else if (activity.url.contains("tel:")) {
            // Keeps the part after the first colon, e.g. tel:12345 gives 12345, and returning true
            // keeps the WebView from loading the link itself.
            String phone = url.split(":")[1];
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(webView, activity.url);
        }


    }
}
