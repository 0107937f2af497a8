/*
 * Routes a web view's page events back to its BaseWebViewActivity. When a page finishes, it runs
 * two JavaScript calls that pass the page HTML and the meta description to a page-side object
 * named java_obj, and then notifies the activity. Requests are handed to the activity's
 * interceptRequest only when the screen was opened with the COMPANY_INFO type. On each link click
 * it stores the URL on the activity before deciding whether to leave the web view.
 */
package com.zenvirix.jiaotadian.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvirix.jiaotadian.constant.NotificationType;

class BaseWebViewClient extends WebViewClient {

    final BaseWebViewActivity activity;

    BaseWebViewClient(BaseWebViewActivity base) {
        activity = base;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        /* 获取页面内容 */
        view.loadUrl("javascript:window.java_obj.showSource(document.getElementsByTagName('html')[0].innerHTML);");
        // On a page without a description meta tag, querySelector yields null, the script stops
        // with an error, and showDescription is not reached.
        view.loadUrl("javascript:window.java_obj.showDescription(document.querySelector('meta[name=\"description\"]').getAttribute('content'));");
        activity.onPageLoadFinished();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        super.onReceivedError(view, request, error);

        Log.e("code=", error.getErrorCode() + "");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Only COMPANY_INFO screens have their requests handed to the activity, and its return
        // value becomes the response; a null return lets the web view load the resource normally.
        if (activity.fromType == NotificationType.COMPANY_INFO.getValue()) {
            String url = request.getUrl().toString();

            return activity.interceptRequest(url, request.getRequestHeaders());
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL is stored before the checks, so the activity holds the last clicked URL
        // whichever branch runs.
        activity.url = url;
        // A matching APK link is opened through an ACTION_VIEW intent outside the web view, and
        // returning true stops the web view from loading it.
        if (activity.url.contains("http://files.example/download/app.apk")) {
            Uri uri = Uri.parse(activity.url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            return true;
        } else if (activity.url.contains("tel:")) {
            // This takes the text between the first and second colon, so "tel:12345" dials
            // "12345"; the contains check also matches "tel:" anywhere in the URL.
            String phone = url.split(":")[1];
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, activity.url);
    }
}
