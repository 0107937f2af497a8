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

import com.albetia.hhbaseutils.model.ImageModel;
import com.albetia.hhbaseutils.model.SaveModel;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.utils.UserUtils;
import com.zenvirix.jiaotadian.ui.market.CompanyInfoPublishActivity;
import common.utils.intent.ActivityNavigator;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类描述：WebView的基类
 */
public class BaseWebViewActivity extends BaseActivity {
	public static String
			KEY_URL = "url",
			KEY_TITLE = "title",
			KEY_FROM = "from",
			KEY_IS_SHOW_NAV= "is_show_nav",
			KEY_IS_SHOW_TITLE= "is_show_title",
			KEY_IMAGE_URL = "image_url",
			KEY_ID = "id";
	WebView webView;
	Bundle intentExtras;
	int fromType;// 从哪个页面进入
	String url;
	private String id;
	private String description;//获取到的描述
	private boolean showNav = true;
	private boolean showTitle = false;
	private String shareTitle;//分享标题
	private String imageUrl;//图片地址
	private String commodityId = "";
	private String encryptUserId;

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebSettings() {
		WebSettings settings = webView.getSettings();
		// 设置缓存模式
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDatabaseEnabled(false);
		// 开启 JavaScript 脚本
		settings.setJavaScriptEnabled(true);
		// 开启 DOM storage API 功能
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		settings.setBlockNetworkImage(false);

	}

	private void sharePage() {
		ImageModel model = new ImageModel();
		if (!TextUtils.isEmpty(shareTitle)){
			model.setTitle(shareTitle);
		}
		if (!TextUtils.isEmpty(description)){
			model.setDescription(description);
		}else {
			model.setTitle(shareTitle);
		}
		model.setUrl(url);
		model.setChecked(false);
		model.setSelected(false);

		if(!TextUtils.isEmpty(id)){
			model.setId(id);
			model.setImageUrl(imageUrl);
			model.setBasePath("/pages/html/index?id=");
		}
		Intent intent = new Intent(BaseWebViewActivity.this, BaseShareActivity.class);
		intent.putExtra("model", model);
		intent.putExtra("save_model", new SaveModel("6", "", "", ""));
		startActivity(intent);
	}

	@Override
	protected View createContentView() {
		contentView = View.inflate(this, R.layout.base_activity_baseweb, null);


		return contentView;
	}

	@Override
	protected void initViews() {
		encryptUserId = UserUtils.getStringValue(this, "encryptUserId");
		backLayout.setOnClickListener(new BackClickListener(this));
		navText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_share_icon, 0, 0, 0);
		navLayout.setOnClickListener(v -> sharePage());
		webView = (WebView) findViewById(R.id.wv_baseweb_main);
		initWebSettings();
		webView.addJavascriptInterface(new JsBridge(), "java_obj");
		intentExtras = getIntent().getExtras();
		if (intentExtras != null) {// 获取传入的数据
			id = intentExtras.getString(KEY_ID);
			url = intentExtras.getString(KEY_URL);
			imageUrl = intentExtras.getString(KEY_IMAGE_URL);
			shareTitle = intentExtras.getString(KEY_TITLE);
			fromType = intentExtras.getInt(KEY_FROM);
			showNav = intentExtras.getBoolean(KEY_IS_SHOW_NAV, true);
			showTitle= intentExtras.getBoolean(KEY_IS_SHOW_TITLE, false);
		}
		if (showNav) {
			navLayout.setVisibility(View.VISIBLE);
		} else {
			navLayout.setVisibility(View.GONE);
		}
		if (showTitle) {
			if (TextUtils.isEmpty(shareTitle)) {
				titleText.setText("网页");
			} else {
				titleText.setText(shareTitle);
			}
		}

		webView.loadUrl(url);

		webView.setWebViewClient(new InterceptWebViewClient(this));

	}

	public final class JsBridge {
		//获取商品ID并跳转
		@JavascriptInterface
		public void getBusinessCommodityId(String dataStr) {
			try {
				JSONObject jsObject = new JSONObject(dataStr);
				commodityId = jsObject.optString("cid");
				Bundle bundle = new Bundle();
				bundle.putString(CompanyInfoPublishActivity.KEY_COMMODITY_ID, commodityId);
				ActivityNavigator.start(BaseWebViewActivity.this, CompanyInfoPublishActivity.class, bundle);
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}



		//获取到的描述
		@JavascriptInterface
		public void showDescription(String description){
			Log.e("====>str=", description);
			BaseWebViewActivity.this.description = description;
		}

		//获取到的源码
		@JavascriptInterface
		public void showSource(String html){
		}

	}


	/**
	 * 自定义URL拦截请求
	 */
	private WebResourceResponse interceptRequest(String url, Map<String, String> requestHeaders) {
		Log.e("url=", url);
		try {
			OkHttpClient client = new OkHttpClient();

			Request.Builder request = new Request.Builder()
					.url(url.trim())
					.addHeader("UserId", encryptUserId);

			// 拷贝原webview请求Header到OkHttp请求中
			for (String key : requestHeaders.keySet()) {
				request.addHeader(key, requestHeaders.get(key));
			}
			Response okResponse = client.newCall(request.build()).execute();

			// 去掉Content-Type中的charset参数
			String contentType = okResponse.header("Content-Type", okResponse.body().contentType().type());
			if (contentType.toLowerCase().contains("charset=utf-8")) {
				contentType = contentType.replaceAll("(?i)charset=utf-8", "");
			}
			if (contentType.contains(";")) {
				contentType = contentType.replaceAll(";", "");
				contentType = contentType.trim();
			}
			WebResourceResponse response = new WebResourceResponse(contentType, okResponse.header("Content-Encoding", "utf-8"),
					okResponse.body().byteStream());
			return response;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void initData() {

	}
}
