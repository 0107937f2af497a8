/*
 * Puts RichTextWebViewClient on the web view that the base page set up. It also provides
 * adjustWebContainerHeight, which that client's deferred task calls to stretch the web view to its
 * content.
 */
package com.zenvirix.jiaotadian.base;

import android.os.Handler;
import android.widget.FrameLayout;

/**
 * 类描述：图文网页
 * 与 BaseWebViewActivity 相同的参数和分享，网页加载完成后网页高度按内容撑开。
 */
public class RichTextWebViewActivity extends BaseWebViewActivity {
    final UiHandler handler = new UiHandler();
    /** 从哪个页面进入（BaseWebViewActivity.EXTRA_FROM） */
    int from;

    static class UiHandler extends Handler {
    }

    @Override
    protected void initViews() {
        super.initViews();
        // super.initViews runs first, so fromType and webView are already set here.
        from = fromType;
        webView.setWebViewClient(new RichTextWebViewClient(this));
    }

    /**
     * 网页内容加载完后，把网页的高度设为内容的高度
     */
    void adjustWebContainerHeight() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
        // getContentHeight is in CSS pixels, so it is scaled by density: 900 at density 2.0 gives
        // 1800 px, truncated by the int cast. The cast above requires the web view's parent to be
        // a FrameLayout.
        layoutParams.height = (int) (webView.getContentHeight() * getResources().getDisplayMetrics().density);
        webView.setLayoutParams(layoutParams);
    }
}
