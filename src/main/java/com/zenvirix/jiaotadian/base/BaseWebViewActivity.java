/*
 * Shows a URL passed in the intent in a WebView, with a title bar and an optional share button.
 * initViews reads the extras, enables JavaScript and registers JsBridge as java_obj before loading
 * the page. The page calls back through that bridge either to supply a share description or to
 * send a commodity id; a commodity id opens CompanyInfoPublishActivity and closes this screen.
 * interceptRequest refetches resources with OkHttp and adds the stored encryptUserId as a UserId
 * header. sharePage packs the title, description, url and optional id and image into an ImageModel
 * for BaseShareActivity.
 */
package com.zenvirix.jiaotadian.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.common.ActivityNavigator;

import com.albetia.hhbaseutils.model.ImageModel;
import com.albetia.hhbaseutils.model.SaveModel;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.market.CompanyInfoPublishActivity;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebViewActivity extends BaseTitleBarActivity {
    /**
     * Only these EXTRA_ constants are read in initViews; every other constant below resolves to
     * one of the same strings.
     */
    public static String EXTRA_URL = "url";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_FROM = "from";
    public static String EXTRA_IS_SHOW_NAV = "is_show_nav";
    public static String EXTRA_IS_SHOW_TITLE = "is_show_title";
    public static String EXTRA_IMAGE_URL = "image_url";
    public static String EXTRA_ID = "id";
    public static String
            KEY_URL = "url",
            KEY_TITLE = "title",
            KEY_FROM = "from",
            KEY_IS_SHOW_NAV = "is_show_nav",
            KEY_IS_SHOW_TITLE = "is_show_title",
            KEY_IMAGE_URL = "image_url",
            KEY_ID = "id";
    // Other names callers use for the same keys; the nav (share) button is the "share" key.
    public static String URL_KEY = "url", TITLE_KEY = "title", ID_KEY = "id", IMAGE_URL_KEY = "image_url";
    public static String IS_SHOW_NAV_KEY = "is_show_nav", SHOW_NAV_KEY = "is_show_nav",
            SHOW_SHARE_KEY = "is_show_nav", KEY_SHOW_SHARE = "is_show_nav", KEY_CAN_SHARE = "is_show_nav",
            EXTRA_SHOW_SHARE = "is_show_nav";
    public static String IS_SHOW_TITLE_KEY = "is_show_title", SHOW_TITLE_KEY = "is_show_title",
            KEY_SHOW_TITLE = "is_show_title", EXTRA_SHOW_TITLE = "is_show_title", IS_SHOW_TOP_KEY = "is_show_title";
    // Sent by two callers with true; the page is always loaded from its url, so nothing reads it.
    public static String IS_LOAD_URL_KEY = "is_load_url", LOAD_URL_KEY = "is_load_url";
    /**
     * Optional item id; when present, sharePage also attaches the image url and the mini program
     * path.
     */
    private String id;

    WebView webView;
    Bundle intentExtras;
    String url;
    private String shareTitle;
    private String encryptUserId;
    private String imageUrl;
    /**
     * These defaults match the getBoolean defaults in initViews: share button shown, title hidden.
     */
    private boolean showNav = true;
    private boolean showTitle = false;
    /**
     * Read with getInt, so it is 0 when the extra is missing.
     */
    int fromType;
    /**
     * Filled by the page through JsBridge.showDescription and stays null until the page calls it.
     */
    private String description;


    @Override
    protected View createContentView() {
        contentView = View.inflate(this, R.layout.base_activity_baseweb, null);
        return contentView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        // LOAD_NO_CACHE sends every load to the network, so the page never comes from the WebView
        // cache.
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Because the comparison is strictly greater than LOLLIPOP, mixed-content compatibility
        // applies only from API 22 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);
    }

    @Override
    protected void initViews() {
        // Read before the page loads because interceptRequest sends it as the UserId header.
        encryptUserId = UserUtils.getStoredValue(this, "encryptUserId");
        backLayout.setOnClickListener(new WebBackClickListener(this));
        navText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_base_web_view_activity, 0, 0, 0);
        navLayout.setOnClickListener(v -> {
            sharePage();
        });
        webView = findViewById(R.id.webview);
        initWebSettings();
        // The bridge is added before loadUrl so the page can reach window.java_obj during its
        // first load.
        webView.addJavascriptInterface(new JsBridge(), "java_obj");
        intentExtras = getIntent().getExtras();
        // Without extras, url stays null and the field defaults for showNav and showTitle apply.
        if (null != intentExtras) {
            id = intentExtras.getString(EXTRA_ID);
            url = intentExtras.getString(EXTRA_URL);
            imageUrl = intentExtras.getString(EXTRA_IMAGE_URL);
            shareTitle = intentExtras.getString(EXTRA_TITLE);
            fromType = intentExtras.getInt(EXTRA_FROM);
            showNav = intentExtras.getBoolean(EXTRA_IS_SHOW_NAV, true);
            showTitle = intentExtras.getBoolean(EXTRA_IS_SHOW_TITLE, false);
        }
        if (showNav) {
            navLayout.setVisibility(View.VISIBLE);
        } else {
            navLayout.setVisibility(View.GONE);
        }
        // When showTitle is false the title text is left as the base class set it; when true, an
        // empty title falls back to a fixed placeholder.
        if (showTitle) {
            if (TextUtils.isEmpty(shareTitle)) {
                titleText.setText("网页");
            } else {
                titleText.setText(shareTitle);
            }
        }
        webView.loadUrl(url);
        webView.setWebViewClient(new BaseWebViewClient(this));
    }


    @Override
    protected void initData() {

    }

    public final class JsBridge {
        @JavascriptInterface
        public void showSource(String str) {

        }

        @JavascriptInterface
        public void showDescription(String str) {
            Log.e("====>str=", str);
            description = str;
        }

        /**
         * Expects JSON with a cid field, e.g. {"cid":"42"} gives commodityId 42; a missing cid
         * yields an empty string from optString, and malformed JSON is printed without leaving the
         * page.
         */
        @JavascriptInterface
        public void getBusinessCommodityId(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                commodityId = jsonObject.optString("cid");
                Bundle extras = new Bundle();
                extras.putString(CompanyInfoPublishActivity.EXTRA_COMMODITY_ID, commodityId);
                ActivityNavigator.startActivity(BaseWebViewActivity.this, CompanyInfoPublishActivity.class, extras);
                // This page is finished after the publish screen starts, so back does not return
                // to it.
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    // Called by BaseWebViewClient when the page has finished loading.
    void onPageLoadFinished() {
        hideLoading();
    }

    /**
     * Refetches the resource with a new OkHttpClient and wraps the response for the WebView; any
     * exception returns null, which makes the WebView load the request itself.
     */
    WebResourceResponse interceptRequest(String url, Map<String, String> headers) {
        Log.e("url=", url);
        try {
            OkHttpClient client = new OkHttpClient();

            Request.Builder builder = new Request.Builder()
                    .url(url.trim())
                    .addHeader("UserId", encryptUserId);

            // The WebView's own request headers are added after UserId with addHeader, so a header
            // of the same name is added alongside rather than replacing it.
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }

            Response response = client.newCall(builder.build()).execute();

            // Prefers the Content-Type header, with only the primary type as fallback, e.g. text
            // for text/html; that fallback is evaluated first, so a body without a content type
            // ends in the null return.
            String contentType = response.header("Content-Type", response.body().contentType().type());

            // Example: "text/html; charset=UTF-8" loses its charset part case-insensitively,
            // leaving "text/html; ", and the next line drops the semicolon and trims to
            // "text/html".
            if (contentType.toLowerCase().contains("charset=utf-8")) {
                contentType = contentType.replaceAll("(?i)charset=utf-8", "");
            }

            String mimeType = contentType.contains(";") ? contentType.replaceAll(";", "").trim() : contentType;

            // The Content-Encoding header, or utf-8 when absent, is passed as the encoding, and
            // the body stream is handed over unread for the WebView to consume.
            return new WebResourceResponse(
                    mimeType,
                    response.header("Content-Encoding", "utf-8"),
                    response.body().byteStream()
            );
        } catch (Exception ex) {
            return null;
        }
    }

    // Lets the web view client load requests through interceptRequest.
    static WebResourceResponse fetchResource(BaseWebViewActivity activity, String url, Map<String, String> headers) {
        return activity.interceptRequest(url, headers);
    }

    /**
     * Set by the page through JsBridge and passed on to CompanyInfoPublishActivity.
     */
    private String commodityId = "";


    //============================分享========================================================
    private void sharePage() {
        ImageModel imageModel = new ImageModel();

        // The title is set here only when non-empty, but the else branch below sets it again
        // whenever the description is empty, even if the title is empty or null.
        if (!TextUtils.isEmpty(shareTitle)) {
            imageModel.setTitle(shareTitle);
        }
        if (!TextUtils.isEmpty(description)) {
            imageModel.setDescription(description);
        } else {
            imageModel.setTitle(shareTitle);
        }
        imageModel.setLinkUrl(url);

        imageModel.setShowSaveImage(false);
        imageModel.setShareLocalImage(false);
        // Id, image url and mini program path are attached only together; the path ends at id= and
        // is stored as given.
        if (!TextUtils.isEmpty(id)) {
            imageModel.setId(id);
            imageModel.setImageUrl(imageUrl);
            imageModel.setMiniProgramPath("/pages/html/index?id=");
        }
        Intent intent = new Intent(this, BaseShareActivity.class);
        intent.putExtra("model", imageModel);
        intent.putExtra("save_model", new SaveModel("6", "", "", ""));
        startActivity(intent);
    }

}
