/*
 * Shows a share sheet for the ImageModel passed in the intent and sends it to WeChat as a mini
 * program card, a web/image message or a moments post, or hands it to the QR code screen or a
 * browser. initData loads the app ids from the asset share.json, registers the WeChat API and the
 * local result receiver, then either dispatches at once when "isSend" is true or fills the menu
 * grid. Results from local broadcasts, the QQ SDK and the Weibo callback all end in onShareResult.
 * On success with a SaveModel, a background upload posts message 4 or 5, and handleMessage closes
 * the activity.
 */
package com.zenvirix.jiaotadian.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.utils.CommonUtils;

import com.albetia.hhbaseutils.AppUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.callback.ShareCallback;
import com.albetia.hhbaseutils.model.ImageModel;
import com.albetia.hhbaseutils.model.MenuItem;
import com.albetia.hhbaseutils.model.PhotoExtras;
import com.albetia.hhbaseutils.model.SaveModel;
import com.albetia.hhbaseutils.photo.SharePopupAdapter;
import com.albetia.hhbaseutils.share.WeChatShareTask;
import com.albetia.hhbaseutils.ui.HhBaseActivity;
import com.albetia.hhbaseutils.ui.UiTag;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 类描述：分享页面基类
 */
public class BaseShareActivity extends HhBaseActivity
		implements ShareCallback, IWeiboHandler.Response, IWXAPIEventHandler {

	/**
	 * Static, so the value is shared by every instance and outlives a single activity.
	 */
	static int selectedIndex = -1;

	View contentView;
	private LinearLayout menuLayout;
	private GridView menuGrid;
	private TextView cancelText;

	private PhotoExtras shareConfig;
	private IWXAPI wxApi;

	private DeleteResponse saveResult;

	private ShareResultReceiver shareReceiver;
	private LocalBroadcastManager broadcastManager;
	List<MenuItem> menuItems;

	ImageModel shareModel;
	private SaveModel saveModel;
	Bitmap thumbBitmap;

	/**
	 * Turns the three local broadcast actions into onShareResult codes 0 success, 1 failure and 2
	 * cancel, always with platform 0.
	 */
	private class ShareResultReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("action_share_success".equals(action)) {
				onShareResult(0, 0);
			} else if ("action_share_failed".equals(action)) {
				onShareResult(0, 1);
			} else if ("action_share_cancel".equals(action)) {
				onShareResult(0, 2);
			}
		}
	}

	private void registerShareReceiver() {
		shareReceiver = new ShareResultReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_share_cancel");
		intentFilter.addAction("action_share_failed");
		intentFilter.addAction("action_share_success");
		// The manager is kept so unregisterShareReceiver can remove the same receiver in
		// onDestroy.
		broadcastManager = LocalBroadcastManager.getInstance(getPageContext());
		broadcastManager.registerReceiver(shareReceiver, intentFilter);
	}

	//微信
	private final int TYPE_WECHAT = 0;
	//二维码
	private final int TYPE_QRCODE = 4;
	//浏览器
	private final int TYPE_BROWSER = 5;

	/**
	 * These values are the model types tested by initData and dispatchShare and the case labels
	 * dispatchShare switches on.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ShareHandler(this);

	//异步请求存储接口
	private void uploadSaveRecord() {
		// The network call runs off the UI thread; only the Message goes back to the handler,
		// where codes 4 and 5 are the ones handleMessage turns into a result and finish.
		new Thread(() -> {
			Message msg = Message.obtain();
			String response = ApiClient2.saveRecord(saveModel.getType(), saveModel.getId(), saveModel.getTarget(),saveModel.getRemark());
			saveResult = new DeleteResponse(response);
			// A response code of 100 selects message 4; any other code selects 5.
			if (saveResult.getCode() == 100) {
				msg.what = 4;
			} else {
				msg.what = 5;
			}
			BaseShareActivity.this.sendHandlerMessage(msg);
		}).start();
	}

	/**
	 * thumbBitmap is read below, so it has to be assigned first; dispatchShare assigns it just
	 * before posting message 0 in its resource-based branches.
	 */
	final void shareToMiniProgram() {
		WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
		miniProgramObj.webpageUrl = shareModel.getUrl(); // 兼容低版本的网页链接
		miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
		miniProgramObj.userName = "gh_your_mini_program_id";     // 小程序原始id
		//小程序页面路径
		if (!TextUtils.isEmpty(shareModel.getImageUrl())) {
			miniProgramObj.path = shareModel.getBasePath() + shareModel.getImageUrl() + "&share_user_id=" + UserUtils.getUserId(getPageContext());
		} else if (!TextUtils.isEmpty(shareModel.getName())) {
			miniProgramObj.path = shareModel.getBasePath() + shareModel.getName() + "&share_user_id=" + UserUtils.getUserId(getPageContext());
		} else if (!TextUtils.isEmpty(shareModel.getId())) {
			miniProgramObj.path = shareModel.getBasePath() + shareModel.getId() + "&share_user_id=" + UserUtils.getUserId(getPageContext());
		} else if (!TextUtils.isEmpty(shareModel.getFolder())) {
			miniProgramObj.path = shareModel.getBasePath() + shareModel.getFolder()+ "&share_user_id=" + UserUtils.getUserId(getPageContext());
		} else if (shareModel.getType() == TYPE_QRCODE) {//二维码
			miniProgramObj.path = shareModel.getBasePath();
		}

		WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
		msg.title = shareModel.getTitle();       // 小程序消息title
		msg.description = shareModel.getDescription();  // 小程序消息desc
		msg.thumbData = CommonUtils.bitmapToBytes(thumbBitmap, false);  // 设置缩略图

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "miniProgram";//transaction字段用于唯一标识一个请求（因为请求和回应都是异步的）
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession; //分享到会话
		wxApi.sendReq(req);
	}

	private void unregisterShareReceiver() {
		// Both are null when initData finished early on a missing config or model, so this check
		// keeps onDestroy from unregistering a receiver that was never registered.
		if (shareReceiver != null && broadcastManager != null) {
			broadcastManager.unregisterReceiver(shareReceiver);
		}
	}

	@Override
	public void bindListeners() {
		// menuGrid and cancelText are assigned in createView, so this has to run after it.
		menuGrid.setOnItemClickListener(new ShareItemClickListener(this));
		cancelText.setOnClickListener(new ShareCloseClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// QQ分享回调
		if (requestCode == 10103
				|| requestCode == 10104) {
			Tencent.onActivityResultData(requestCode, resultCode, data, this);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCancel() {
		// The QQ callbacks report platform 2.
		onShareResult(2, 2);
	}

	@Override
	public void onComplete(Object result) {
		onShareResult(2, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterShareReceiver();
	}

	@Override
	public void onError(UiError error) {
		onShareResult(2, 1);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
	}

	@Override
	public void onResponse(BaseResponse response) {
		// 微博回调
		switch (response.errCode) {
		case 0:// 成功
			onShareResult(3, 0);
			break;
		case 1:// 取消
			onShareResult(3, 2);
			break;
		case 2:// 失败
			onShareResult(3, 1);
			break;
		default:
			break;
		}
	}

	@Override
	public void initData() {
		getTopBaseLayout().removeAllViews();
		// The config has to be loaded before registerWxApp, which reads the WeChat id from it; a
		// missing asset, bad JSON or missing model ends the activity with a toast.
		loadShareConfig(getPageContext());
		shareModel = (ImageModel) getIntent().getSerializableExtra("model");
		if (shareConfig == null || shareModel == null) {
			DialogManager.getInstance().showToast(getPageContext(), R.string.share_fail);
			finish();
			return;
		}
		saveModel = (SaveModel) getIntent().getSerializableExtra("save_model");

		registerWxApp(getPageContext());
		// The default background bitmap is set on the model before any share path can read it; if
		// decoding fails, the model keeps whatever bitmap it had.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.bg_default);
		if (bitmap!=null){
			shareModel.setBitmap(bitmap);
		}
		registerShareReceiver();
		// With "isSend" the menu is skipped: QR code and browser models take the WeChat-friend
		// path (type 0), and every other model goes to moments (type 1).
		if (getIntent().getBooleanExtra("isSend", false)){
			if (shareModel.getType()==TYPE_QRCODE || shareModel.getType()==TYPE_BROWSER) {
				dispatchShare(0, shareModel);
			}else {
				dispatchShare(1, shareModel);
			}
			menuLayout.setVisibility(View.GONE);
		}else {
			menuLayout.setVisibility(View.VISIBLE);
			// shareModel has to be non-null here because getDefaultMenuItems reads its QR code and
			// browser flags.
			menuItems = getMenuItems(null, true, shareModel.getMenuMode());
			SharePopupAdapter adapter = new SharePopupAdapter(BaseShareActivity.this, menuItems);
			menuGrid.setAdapter(adapter);
		}
		contentView.setOnClickListener(new ShareFinishClickListener(this));

	}


	@Override
	public View createView() {
		contentView = View.inflate(getPageContext(), R.layout.base_window_share, null);
		menuLayout = (LinearLayout) getViewByID(contentView, R.id.ll_base_share_menu);
		menuGrid = (GridView) getViewByID(contentView, R.id.gv_base_share_menu);
		cancelText = (TextView) getViewByID(contentView, R.id.tv_base_share_cancel);
		return contentView;
	}

	/**
	 * 按分享方式分发分享
	 * @param type  分享方式
	 * @param model 分享数据
	 */
	void dispatchShare(int type, ImageModel model) {
		// Unknown share types fall through to the default case and do nothing, so the activity
		// stays open.
		switch (type) {
		case 0://微信好友
			// A QR code model uses a bundled QR icon as thumbnail and posts message 0 to the
			// handler instead of sending directly.
			if (model.getType() == TYPE_QRCODE) {
        		Message msg = Message.obtain();
				msg.what = 0;
				thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_icon_qrcode_style3);
				handler.sendMessage(msg);
			}  else {
				if (model.getType() == 5) {
					shareImage(model, false);
				} else {
					// This empty-field test mirrors the path cascade in shareToMiniProgram: with
					// no imageUrl, name, id or folder there is no page path to build, so the model
					// goes out as an ordinary WeChat message.
					if  (TextUtils.isEmpty(model.getImageUrl()) && TextUtils.isEmpty(model.getName()) && TextUtils.isEmpty(model.getId()) && TextUtils.isEmpty(model.getFolder())) {//非小程序
						shareImage(model, false);
					} else {//小程序
						// A remote thumbnail is fetched on a worker thread; without one, the app
						// icon becomes the thumbnail and message 0 is posted right away.
						if (!TextUtils.isEmpty(model.getThumbUrl())) {
							new Thread(new ThumbLoader(this, model)).start();
						} else {
							Message msg = Message.obtain();
							msg.what = 0;
							thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
							handler.sendMessage(msg);
						}
					}
				}
			}
			break;
		case 1://朋友圈
			shareImage(model, true);
			break;
		case TYPE_QRCODE:
			// Only title, description and url are copied into a fresh model for the QR code
			// screen; this activity then finishes.
			ImageModel qrcodeModel = new ImageModel();
			qrcodeModel.setTitle(model.getTitle());
			qrcodeModel.setDescription(model.getDescription());
			qrcodeModel.setUrl(model.getUrl());
			Intent intent = new Intent(getPageContext(), QrcodShareActivity.class);
			intent.putExtra(QrcodShareActivity.EXTRA_MODEL, qrcodeModel);
			startActivity(intent);
			finish();
			break;
		case TYPE_BROWSER:
			// The model URL is opened with the system ACTION_VIEW intent, and the share activity
			// closes.
			Uri uri = Uri.parse(model.getUrl());
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(browserIntent);
			finish();
			break;
		default:
			break;

		}
	}

	/**
	 * 构建分享菜单（微信、朋友圈）
	 */
	private List<MenuItem> buildMenuItems(HashMap<Integer, MenuItem> map, boolean isNeedCommonType) {
		List<MenuItem> list = new ArrayList<MenuItem>();
		if (map == null) {
			// The last constructor values 0 and 1 here, like 4 and 5 for the extra items, are the
			// same numbers dispatchShare switches on.
			MenuItem weichat = new MenuItem(R.drawable.share_icon_wechat, R.string.share_way_wechat, 0, 0);
			MenuItem wechatCirle = new MenuItem(R.drawable.share_icon_timeline, R.string.share_way_circle, 1, 1);
			list.add(weichat);
			list.add(wechatCirle);
		} else {
			// The caller's map is copied, so filling in the missing keys 0 and 1 never changes it.
			HashMap<Integer, MenuItem> mapTemp = new HashMap<Integer, MenuItem>();
			mapTemp.putAll(map);
			if (isNeedCommonType) {
				if (!mapTemp.containsKey(0))
					mapTemp.put(0, new MenuItem(R.drawable.share_icon_wechat, R.string.share_way_wechat, 0, 0));
				if (!mapTemp.containsKey(1))
					mapTemp.put(1, new MenuItem(R.drawable.share_icon_timeline, R.string.share_way_circle, 1, 1));
			}
			Collection<MenuItem> collection = mapTemp.values();
			for (MenuItem menuItem : collection)
				list.add(menuItem);
		}
		// HashMap values come back in no fixed order, so sorting by MenuItem's natural order gives
		// the grid a stable layout.
		Collections.sort(list);
		return list;
	}

	/**
	 * 分享图文
	 */
	private void shareImage(ImageModel model, boolean shareToFriend) {
		// Without a network connection only a toast is shown and the activity stays open with no
		// loading dialog.
		if (!AppUtils.isNetworkConnected(getPageContext())) {
			DialogManager.getInstance().showToast(getPageContext(), getString(R.string.loading_no_net));
			return;
		}
		DialogManager.getInstance().showLoading(BaseShareActivity.this, R.string.sharing);
		// The task runs on its own thread and reports through getHandler(); the loading dialog
		// shown above is dismissed in onShareResult or handleMessage.
		Runnable shareTask = new WeChatShareTask(model, shareToFriend, wxApi, getHandler(), getPageContext());
		new Thread(shareTask).start();
	}

	/**
	 * 根据菜单模式获取分享菜单
	 */
	private List<MenuItem> getMenuItems(HashMap<Integer, MenuItem> map, boolean isNeedCommonType, int mode) {

		List<MenuItem> list = new ArrayList<MenuItem>();
		// Mode 0 adds the optional QR code and browser entries, mode 1 offers only the two WeChat
		// entries, and any other mode returns an empty list, which leaves the grid blank.
		if (mode == 0) {
			list = getDefaultMenuItems(map, isNeedCommonType);
		} else if (mode == 1) {
			list = buildMenuItems(map, isNeedCommonType);
		}
		return list;
	}

	/**
	 * 默认显示
	 *
	 * @param map              Map<Integer, MenuItem>
	 * @param isNeedCommonType boolean
	 * @return List<MenuItem> 菜单的数据集合
	 */
	@SuppressLint("UseSparseArrays")
	private List<MenuItem> getDefaultMenuItems(HashMap<Integer, MenuItem> map, boolean isNeedCommonType) {
		List<MenuItem> list = new ArrayList<MenuItem>();
		if (map == null) {
			MenuItem weichat = new MenuItem(R.drawable.share_icon_wechat, R.string.share_way_wechat, 0, 0);
			MenuItem wechatCirle = new MenuItem(R.drawable.share_icon_timeline, R.string.share_way_circle, 1, 1);
			list.add(weichat);
			list.add(wechatCirle);
			// The QR code and browser entries appear only when the model's flags ask for them,
			// after the two WeChat entries.
			if (shareModel.isShowQrCode()) {
				list.add(new MenuItem(R.drawable.icon_qr, R.string.comment_share_way_qrcode, 2, 4));
			}

			if (shareModel.isShowBrowser()) {
				list.add(new MenuItem(R.drawable.icon_web, R.string.comment_share_way_browser, 3, 5));
			}

		} else {
			HashMap<Integer, MenuItem> mapTemp = new HashMap<Integer, MenuItem>();
			mapTemp.putAll(map);
			if (isNeedCommonType) {
				if (!mapTemp.containsKey(0))
					mapTemp.put(0, new MenuItem(R.drawable.share_icon_wechat, R.string.share_way_wechat, 0, 0));
				if (!mapTemp.containsKey(1))
					mapTemp.put(1, new MenuItem(R.drawable.share_icon_timeline, R.string.share_way_circle, 1, 1));
			}
			Collection<MenuItem> collection = mapTemp.values();
			for (MenuItem menuItem : collection)
				list.add(menuItem);
		}
		Collections.sort(list);
		return list;
	}

	private void registerWxApp(Context context) {
		// The id is the "weixin" value read from share.json; an empty value is still passed on.
		wxApi = WXAPIFactory.createWXAPI(context, shareConfig.getFirst(), false);
		wxApi.registerApp(shareConfig.getFirst());
	}

	/**
	 * The platform argument only records the caller (0 broadcast, 2 QQ, 3 Weibo); the outcome
	 * depends on resultCode alone.
	 */
	protected void onShareResult(int platform, int resultCode) {
		DialogManager.getInstance().dismissLoading();
		switch (resultCode) {
		case 0:
			DialogManager.getInstance().showToast(BaseShareActivity.this, R.string.share_success);
			// Without a SaveModel, success finishes at once with RESULT_OK; with one, finishing
			// waits for the upload's message 4 or 5.
			if (saveModel == null) {
				setResult(RESULT_OK);
				finish();
			} else {
				uploadSaveRecord();
			}
			break;
		case 1:
			// Failure and cancel finish without calling setResult.
			DialogManager.getInstance().showToast(BaseShareActivity.this, R.string.share_fail);
			finish();
			break;
		case 2:
			DialogManager.getInstance().showToast(BaseShareActivity.this, R.string.share_cancel);
			finish();
			break;
		default:
			break;
		}
	}

	private static final String TAG = UiTag.class.getSimpleName();

	private void loadShareConfig(Context context) {
		AssetManager assetManager = context.getAssets();
		InputStream is = null;
		try {
			is = assetManager.open("share.json");
			// optString returns an empty string for a missing key, so only a missing file or
			// invalid JSON lands in the catch and nulls the config.
			String fileStr = CommonUtils.readString(is);
			JSONObject jsonObj = new JSONObject(fileStr);
			shareConfig = new PhotoExtras();
			shareConfig.setSecond(jsonObj.optString("qq"));
			shareConfig.setThird(jsonObj.optString("sina"));
			shareConfig.setFirst(jsonObj.optString("weixin"));
			shareConfig.setFourth(jsonObj.optString("qq_name"));
		} catch (Exception e) {
			LogUtils.error(TAG, "getShareID", e);
			shareConfig = null;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is dismissed for every message, including codes that are otherwise
		// ignored.
		DialogManager.getInstance().dismissLoading();
		switch (msg.what) {
			case 4:
				Log.i("ShareSaveLog", "result:成功");
				setResult(RESULT_OK);
				finish();
				break;
			case 5:
				Log.i("ShareSaveLog", "result:失败");
				setResult(RESULT_CANCELED);
				finish();
				break;
			// Code 2001 only shows a network error toast and leaves the activity open.
			case 2001:
				DialogManager.getInstance().showToast(getPageContext(), R.string.http_net_error);
				break;
			default:
				break;

		}

	}

}
