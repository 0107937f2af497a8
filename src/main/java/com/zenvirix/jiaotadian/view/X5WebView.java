/*
 * WebView built on the com.tencent.smtt.sdk engine that adds no behaviour; both constructors pass
 * straight through to it.
 */
package com.zenvirix.jiaotadian.view;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.smtt.sdk.WebView;

/**
 * 商品详情的网页视图（腾讯 X5 内核）
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
