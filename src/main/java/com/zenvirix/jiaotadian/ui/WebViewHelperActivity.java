/*
 * The hooks BaseDataActivity calls split the work. initOnCreate reads the title and url extras,
 * initContentView inflates the layout and finds the WebView, and initValues loads url and wires
 * the top-bar back button. loadData starts a background WebViewLinkTask for the helper_id extra.
 * processHandlerMsg turns a what 0 message into the load state: arg1 100 means success and any
 * other value failure.
 */
package com.zenvirix.jiaotadian.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.topbar.DefaultTopBar;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.R;

/**
 * Shows a web page from the "url" extra; without it, the page URL of the "helper_id" extra is
 * fetched first.
 */
public class WebViewHelperActivity extends BaseDataActivity {
    private Intent intent;
    private String title;
    String url;
    /**
     * Read by the back listeners to walk back through the page history before the activity closes.
     */
    WebView webView;

    @SuppressLint({"SetJavaScriptEnabled"})
    private void loadWebView(WebView view, String pageUrl) {
        // Enables JavaScript and DOM storage for the page. It installs a plain WebViewClient so
        // links open inside this WebView instead of being handed to an external browser.
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.setWebViewClient(new WebViewClient());
        view.loadUrl(pageUrl);
    }

    private void loadHelper() {
        // The task runs on a new thread with the helper_id extra, which is null when the intent
        // lacks it.
        new Thread(new WebViewLinkTask(this, intent.getStringExtra("helper_id"))).start();
    }

    @Override
    public View initContentView() {
        View inflate = View.inflate(getPageContext(), R.layout.layout_web_view_helper_activity, null);
        this.webView = (WebView) findView(inflate, R.id.wv_helper);
        return inflate;
    }

    @Override
    public void loadData() {
        loadHelper();
    }

    @Override
    public void initListeners() {
        this.webView.setOnKeyListener(new WebViewBackKeyListener(this));
    }

    @Override
    public boolean initOnCreate() {
        ((DefaultTopBar) getTopBarManager().getTopBar()).getBackView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_web_view_helper_activity, 0, 0, 0);
        this.intent = getIntent();
        this.title = this.intent.getStringExtra("title");
        if (!TextUtils.isEmpty(this.title)) {
            setPageTitle(this.title);
        }
        this.url = this.intent.getStringExtra("url");
        if (TextUtils.isEmpty(this.url)) {
            // Returning false loads the helper page's URL when no URL was passed.
            return false;
        }
        // A URL passed in the intent needs no fetch, so the load state is marked successful at
        // once.
        changeLoadState(LoadState.SUCCESS);
        return true;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void initValues() {
        // Besides loading url, this attaches WebViewBackClickListener to the top-bar back view, so
        // the back arrow goes through page history before closing.
        loadWebView(this.webView, this.url);
        ((DefaultTopBar) getTopBarManager().getTopBar()).getBackView().setOnClickListener(new WebViewBackClickListener(this));
    }

    @Override
    public void processHandlerMsg(Message message) {
        // Messages with any other what value are ignored.
        if (message.what == 0) {
            switch (message.arg1) {
                case 100:
                    changeLoadState(LoadState.SUCCESS);
                    return;
                default:
                    changeLoadState(LoadState.FAILED);
                    return;
            }
        }
    }
}
