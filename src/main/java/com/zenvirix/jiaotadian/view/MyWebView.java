/*
 * A WebView subclass that only adds the two usual constructors and changes no behaviour.
 */
package com.zenvirix.jiaotadian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 对话框里显示协议等网页内容的 WebView
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
