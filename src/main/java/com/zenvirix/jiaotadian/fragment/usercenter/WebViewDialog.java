/*
 * Shows a prompt dialog that renders an HTML body from the arguments in a web view, with a title
 * and two buttons as in ConfirmDialog. onCreateView reads the argument strings, then initViews
 * finds the views and configures the web view through initWebView. It then applies the title and
 * button labels with fallbacks and loads the HTML last. Links in the HTML go through
 * AgreementWebViewClient. Button taps reach the optional listener with the clicked view and an
 * empty id.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.ForbidAutoLineTextView;
import com.zenvirix.jiaotadian.view.MyWebView;

public class WebViewDialog extends com.zenvirix.jiaotadian.fragment.DialogFragment.BaseDialog
        implements View.OnClickListener {
    public interface OnButtonClickListener {
        void onButtonClick(View view, String id);
    }
    public static String ARG_TITLE = "title";
    public static String ARG_PROMPT = "prompt";
    public static String ARG_CANCEL = "cancel";
    public static String ARG_CONFIRM = "confirm";
    /**
     * Argument key for the HTML string shown in the web view.
     */
    public static String ARG_CONTENT = "content";
    private View rootView;
    private TextView titleView;
    private ForbidAutoLineTextView textView;
    private Button cancelButton;
    private Button confirmButton;
    private MyWebView webView;
    private OnButtonClickListener listener;
    private String title;
    private String prompt;
    private String cancelText;
    private String confirmText;
    private String content;

    /**
     * Needs rootView and the argument strings already set. initWebView runs before the HTML load
     * at the end, so the settings and link client apply to that content.
     */
    private void initViews() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Touching outside does not close this dialog.
        getDialog().setCanceledOnTouchOutside(false);
        titleView = rootView.findViewById(R.id.tv_dialog_title);
        textView = rootView.findViewById(R.id.tv_dialog_content);
        confirmButton = rootView.findViewById(R.id.btn_dialog_confirm);
        cancelButton = rootView.findViewById(R.id.btn_dialog_cancel);
        webView = rootView.findViewById(R.id.wv_registration);
        // 初始化 WebView
        initWebView();
        // An empty title hides the view with INVISIBLE, so it keeps its space in the layout.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelButton.setText("返回");
        } else {
            cancelButton.setText(cancelText);
        }
        if (TextUtils.isEmpty(confirmText)) {
            confirmButton.setText("去填写");
        } else {
            confirmButton.setText(confirmText);
        }
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // 添加静态文本
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
    /**
     * 初始化 WebView，拦截协议链接。
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // No cache and no database storage, with JavaScript and DOM storage on. Wide viewport and
        // overview mode scale the page to fit the dialog width.
        WebSettings settings = webView.getSettings();
        // WebView 缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 关闭 DB 存储
        settings.setDatabaseEnabled(false);
        // 启用 JS
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The check is strictly greater than LOLLIPOP, so on API 21 the default mixed-content mode
        // stays.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // 混合型内容（Mixed Content）
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 允许加载网络图片
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The client is given this dialog so it can use its context to start the page activity.
        webView.setWebViewClient(new AgreementWebViewClient(this));
    }
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        // The listener is optional; without one, button taps do nothing and the dialog stays open.
        if (this.listener != null) {
            this.listener.onButtonClick(v, "");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_dialog_web_view, null);
        // getArguments() must be non-null. Missing keys give null strings, which the empty-title
        // check and the label fallbacks handle.
        Bundle arguments = getArguments();
        title = arguments.getString(ARG_TITLE);
        prompt = arguments.getString(ARG_PROMPT);
        cancelText = arguments.getString(ARG_CANCEL);
        confirmText = arguments.getString(ARG_CONFIRM);
        content = arguments.getString(ARG_CONTENT);
        initViews();
        return rootView;
    }
}
