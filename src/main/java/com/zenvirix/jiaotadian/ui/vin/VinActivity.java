/*
 * Looks up vehicle records by a 17-character code: the code can be typed, passed in through the
 * intent, or delivered with a photo by an EventBus event. Before any background work starts, the
 * local DAO is checked for a saved record. Background work runs in Runnables on plain new threads,
 * and each Runnable is handed this activity. Results come back through uiHandler and are split by
 * showQueryResult between two tab fragments in a ViewPager. When no result is shown, a grid of
 * cached goods is shown instead. Sharing takes a screenshot, adds a QR-code footer and opens a
 * share screen; the outcome comes back as a local broadcast. Returning from that screen reloads
 * the records. The context field is set in createContentView and must be set before initViews
 * registers the receiver.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.AppUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ImageUtils;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.albetia.hhbaseutils.model.ImageModel;
import com.albetia.hhbaseutils.share.WeChatShareTask;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsGridAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.base.BaseShareActivity;
import com.zenvirix.jiaotadian.bean.VinInfo;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.data.VinDetail;
import com.zenvirix.jiaotadian.data.holder.VinImageEvent;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.chatdb.VinInfoDao;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.fragment.PrimaryVinFragment;
import com.zenvirix.jiaotadian.fragment.SecondaryVinFragment;
import com.zenvirix.jiaotadian.model.user.BrandItem;
import com.zenvirix.jiaotadian.ui.TakePictureActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.jiaotadian.ui.user.LoginActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.NoScrollGridView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.ActivityNavigator;
import app.common.QrCodeUtils;
import app.common.SpUtils;
import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查询车架号
 */
public class VinActivity extends BaseActivity implements IWXAPIEventHandler,
		AdapterView.OnItemClickListener {
	/** 查车架号 */
	public static String EXTRA_VIN = "vin";
	EditText vinInput;// 车架号输入框
	ImageView clearButton, queryButton, vinCheckButton;// 清除按钮、确定
	private ImageView vinImage;// 车架号图片
	ArrayList<VinDetail> vinDetails;
	TextView tipText;
	LinearLayout tipLayout;
	Context context;// 上下文对象
	Activity activity = this;
	BrandItem vinQueryResult;// 车架号查询到的结果，用于告诉两个Fragment要显示的内容
	VinInfo vinRecord;// 数据库查到的车架号信息
	VinInfoDao vinRecordDao;// 车架号查询记录的数据库操作类

	DeleteResponse vinInfo, shareVinInfo;

	private RelativeLayout toolbar;
	private RelativeLayout historyEntry, emptyLayout;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	View divider;
	private AppBarLayout appBarLayout;

	private TextView hintText;
	String currentVin;// 当前要查询的车架号
	private NoScrollGridView goodsGrid;

	/**
	 * The order of the titles matches tabFragments: index 0 is always a PrimaryVinFragment and
	 * index 1 a SecondaryVinFragment, and showQueryResult casts by index on that basis.
	 */
	String[] tabTitles = { "\u963f\u91cc\u4e91\u63d0\u4f9b", "iCREDIT\u63d0\u4f9b" };// 选项卡标题列表

	Fragment[] tabFragments;// 选项卡的Fragment列表
	/**
	 * Set to 1 by the photo button just before startUploadTask runs.
	 */
	int actionType = 1;
	public static final int REQUEST_PICTURE = 10000;
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	// IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI wxApi;

	/**
	 * Passed to PrimaryVinFragment, to WeChatShareTask and to the delayed cached-record parse, so
	 * their results all arrive through this one handler.
	 */
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new VinActivityHandler(this);

	/**
	 * REQUEST_SHARE is the request code for the share activity, not a handler message; initViews
	 * sends MSG_NEED_SHARE when no saved record exists.
	 */
	private static final int MSG_INIT = 0, MSG_LOADING = 1, MSG_QUERY_FAILED = 4, REQUEST_SHARE = 100, MSG_SUCCESS = 2,
			MSG_ERROR = 3, MSG_NEED_SHARE = 5, MSG_NO_RESULT = 6, MSG_SHOW_IMAGE = 7, MSG_SHOW_RESULT = 9, MSG_SHOW_EMPTY = 10;

	/**
	 * The picture screen opens only when requestPermissionsIfNeeded returns false;
	 * onActivityResult here reacts only to REQUEST_SHARE, not to REQUEST_PICTURE.
	 */
	final void requestCameraPermission() {
		boolean needRequestStoragePermission = requestPermissionsIfNeeded(
				PermissionNames.CAMERA_AND_STORAGE, "\u8bf7\u5728\u6743\u9650\u8bbe\u7f6e\u4e2d\u6253\u5f00\u76f8\u673a\u548c\u8bfb\u5199\u6743\u9650");
		if (!needRequestStoragePermission) {
			startActivityForResult(new Intent(activity, TakePictureActivity.class), REQUEST_PICTURE);
		}
	}

	/**
	 * Each call starts a new, unpooled thread, so repeated calls run at the same time.
	 */
	final void startVinImageTask() {
		Runnable queryTask = new LoadVinInfoRunnable(this);
		Thread thread = new Thread(queryTask);
		thread.start();
	}

	/**
	 * Used by sure when the DAO has no record for the code; the Runnable gets this activity for
	 * its results.
	 */
	final void startVinQueryTask() {
		Runnable queryTask = new SubmitVinRunnable(this);
		Thread thread = new Thread(queryTask);
		thread.start();
	}

	private ShareResultReceiver shareReceiver;
	private LocalBroadcastManager broadcastManager;

	/**
	 * The three action strings must match those tested in ShareResultReceiver; the receiver uses
	 * context, so it must run after createContentView.
	 */
	private void registerShareReceiver() {
		// 注册分享结果接收广播
		shareReceiver = new ShareResultReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_share_cancel");
		filter.addAction("action_share_failed");
		filter.addAction("action_share_success");
		broadcastManager = LocalBroadcastManager.getInstance(context);
		broadcastManager.registerReceiver(shareReceiver, filter);
	}

	/**
	 * Started from onActivityResult once the share screen returns.
	 */
	private void startRecordLoad() {
		Thread h = new Thread(new LoadCarInfoRunnable(this));
		h.start();
	}

	/**
	 * Shows emptyLayout and hides the goods scroll view, the reverse of loadCachedGoods. If both
	 * result lists are null, only a toast is shown and the fragments keep their old data.
	 * Otherwise, a tab whose list is null or empty gets one fallback item holding the typed code.
	 * Example: getChilds() returns an empty list and getResults() returns null; the early return
	 * is skipped because the first list is not null, and both tabs get the one-item fallback.
	 */
	final void showQueryResult() {
		emptyLayout.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.GONE);

		if (hasImage) {
			hintText.setVisibility(View.VISIBLE);
		} else {
			hintText.setVisibility(View.GONE);
		}

		// Puts back the code this result belongs to, in case the user edited the box while the
		// query ran.
		vinInput.setText(currentVin);
		// 如果没有图片，隐藏图片显示控件
		if (!hasImage) {
			vinImage.setVisibility(View.GONE);
			vinImage.setImageBitmap(null);
		}

		if (vinQueryResult.getChilds() == null
				&& vinQueryResult.getResults() == null) {
			ToastUtils.showToast(context, "\u6ca1\u6709\u67e5\u8be2\u5230\u6b64\u8f66\u67b6\u53f7\u4fe1\u606f");
			return;
		}
		// 传递数据给选项卡
		for (int i = 0; i < tabFragments.length; i++) {
			if (i == 0) {// 阿里云查询结果
				PrimaryVinFragment fragment = (PrimaryVinFragment) tabFragments[i];
				if (vinQueryResult.getChilds() == null
						|| vinQueryResult.getChilds().size() == 0) {
					BrandItem item = new BrandItem();
					item.setTitle("\u8f66\u67b6\u53f7");
					item.setValue(vinInput.getText().toString());
					ArrayList<BrandItem> items = new ArrayList<BrandItem>();
					items.add(item);
					fragment.setData(items, uiHandler);
				} else {
					fragment.setData(vinQueryResult.getChilds(), uiHandler);
				}
			} else {// iCREDIT查询结果
				SecondaryVinFragment fragment = (SecondaryVinFragment) tabFragments[i];
				if (vinQueryResult.getResults() == null
						|| vinQueryResult.getResults().size() == 0) {
					BrandItem item = new BrandItem();
					item.setTitle("\u8f66\u67b6\u53f7");
					item.setValue(vinInput.getText().toString());
					ArrayList<BrandItem> items = new ArrayList<BrandItem>();
					items.add(item);
					fragment.setCategories(items);
				} else {
					fragment.setCategories(vinQueryResult.getResults());
				}
			}
		}
	}

	private String cachedGoodsJson;
	private List<GoodsInfo> goodsList;
	private SharedPreferences sharedPrefs;

	/**
	 * Reads the goods JSON from preferences, with an empty default when nothing is stored. A null
	 * or empty parsed list returns early: hideErrorView is not called and the grid keeps its old
	 * adapter.
	 */
	final void loadCachedGoods() {
		emptyLayout.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
		goodsGrid.setOnItemClickListener(this);
		cachedGoodsJson = sharedPrefs.getString(SpUtils.hotGoodsCacheKey, "");
		// goodsList is shared with onItemClick, which uses the clicked position as an index into
		// it, so the list and the adapter must stay the same.
		goodsList = new GoodsInfo(cachedGoodsJson).parseGoodsList();
		if (goodsList == null || goodsList.size() == 0) {
			return;
		}
		hideErrorView();
		GoodsGridAdapter goodsGridAdapter = new GoodsGridAdapter(context, goodsList);
		if (goodsGrid != null) {
			goodsGrid.setAdapter(goodsGridAdapter);
			goodsGrid.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the prompt dialog from its argument Bundle; VinDialogClickListener gets both this
	 * activity and the dialog, so it can act on the chosen button.
	 */
	final void showShareDialog() {
		Bundle args = new Bundle();
		args.putString(PromptDialogFragment.promptArg, "\u8d85\u51fa\u67e5\u8be2\u6b21\u6570\u9650\u5236\uff0c\u5206\u4eab\u7ed9\u597d\u53cb\u53ef\u589e\u52a0\u67e5\u8be2\u6b21\u6570\uff0c\u662f\u5426\u53bb\u5206\u4eab\uff1f");
		args.putString(PromptDialogFragment.cancelArg, "\u53d6\u6d88");
		args.putString(PromptDialogFragment.confirmArg, "\u53bb\u5206\u4eab");

		// 分享提示对话框
		final PromptDialogFragment tipsNoLoginFragment = (PromptDialogFragment) Fragment
				.instantiate(context, PromptDialogFragment.class.getName(), args);
		tipsNoLoginFragment.setListener(new VinDialogClickListener(this, tipsNoLoginFragment));
		tipsNoLoginFragment.show(getSupportFragmentManager(),
				"tipsCommonFragment");
	}

	/**
	 * Copies the decor view's drawing cache into a new bitmap the size of the display, starting at
	 * the top-left, then frees the cache. A footer is built below it: the background is picked by
	 * screen width, where widths above 1080 px, such as 1440, use the second image and exactly
	 * 1080 uses the first. The QR code encodes a link that carries the current user id. It is
	 * sized to the background's height, drawn onto it, and then merged with the screenshot.
	 */
	@SuppressLint("ResourceType")
	private Bitmap captureScreenBitmap() {
		View cv = getWindow().getDecorView();
		cv.setDrawingCacheEnabled(true);
		cv.buildDrawingCache();
		Bitmap bitmap = cv.getDrawingCache();
		Rect frame = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, activity.getWindowManager()
				.getDefaultDisplay().getWidth(), activity.getWindowManager()
				.getDefaultDisplay().getHeight());
		cv.destroyDrawingCache();

		Bitmap blackground;
		if (ScreenUtils.getScreenWidth(context) > 1080) {
			blackground = BitmapFactory.decodeStream(getApplicationContext().getResources().openRawResource(R.drawable.vin_share_result_bottom_2));
		} else {
			blackground = BitmapFactory.decodeStream(getApplicationContext().getResources().openRawResource(R.drawable.vin_share_result_bottom));
		}

		Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(context,
				"http://web.app.example/recommendregist.html?uid=" + UserUtils.getUserId(context),
				BitmapFactory.decodeResource(getResources(), R.drawable.icon),
				blackground.getHeight());

		qrCodeBitmap = ImageUtils.drawOnBackground(qrCodeBitmap, blackground, context);

		bitmap = ImageUtils.mergeBitmap(bitmap, qrCodeBitmap);
		return bitmap;
	}

	/**
	 * Only REQUEST_SHARE is handled, and the records reload whatever the resultCode is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SHARE) {
			startRecordLoad();
		}
	}

	/**
	 * Launched from the photo button once storage permission is held.
	 */
	void startUploadTask() {
		Runnable task = new LoadShareInfoRunnable(this);
		Thread thread = new Thread(task);
		thread.start();
	}

	/**
	 * EventBus is registered in onResume but unregistered only here, so image events are still
	 * delivered while the activity is paused.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterShareReceiver();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		/* 当前Activity退出 */
		ActivityStack.getInstance().finishActivity(this);
	}

	/**
	 * Both fields are set together in registerShareReceiver; checking both skips unregistering if
	 * registration never ran.
	 */
	private void unregisterShareReceiver() {
		if (shareReceiver != null && broadcastManager != null) {
			broadcastManager.unregisterReceiver(shareReceiver);
		}
	}

	/**
	 * Maps success to 0, failure to 1 and cancel to 2 as the result code for handleShareCallback,
	 * always with share type 0; any other action is ignored.
	 */
	private class ShareResultReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("action_share_success".equals(action)) {
				handleShareCallback(0, 0);
			} else if ("action_share_failed".equals(action)) {
				handleShareCallback(0, 1);
			} else if ("action_share_cancel".equals(action)) {
				handleShareCallback(0, 2);
			}
		}

	}

	/**
	 * The API object is created and registered once, then reused. If WeChat is missing, the method
	 * returns before showing the progress dialog, so no dialog is left open. Otherwise the dialog
	 * shown here is later dismissed by handleShareCallback.
	 */
	void shareToWeChat(ImageModel imageModel) {
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(context, APP_ID, false);
			wxApi.registerApp(APP_ID);
		}

		if (!AppUtils.isWeChatInstalled(context)) {
			DialogManager.getInstance().showToast(context,
					getString(R.string.hint_have_not_installed_wechat));
			return;
		}
		DialogManager.getInstance().showProgressDialog(this, R.string.sharing);
		WeChatShareTask shareTask = new WeChatShareTask(imageModel, true,
				wxApi, uiHandler, context);
		new Thread(shareTask).start();
	}

	/**
	 * Left empty; share outcomes reach this activity through ShareResultReceiver.
	 */
	@Override
	public void onReq(BaseReq arg0) {

	}

	@Override
	public void onResp(BaseResp arg0) {

	}

	/**
	 * Only the goods grid is handled, and the position indexes goodsList as loaded by
	 * loadCachedGoods.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.gv_main_premium_goods:
			Intent intent = new Intent(context, ShopsGoodsInfoActivity.class);
			intent.putExtra("goodsId", goodsList.get(position)
					.getGoodsId());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Set only from the intent's local path extra.
	 */
	private String imagePath;
	private NestedScrollView scrollView;
	/**
	 * Set true by the intent path and by updateImage; nothing in this class sets it back to false.
	 */
	private boolean hasImage = false;

	/**
	 * onResume runs again after each pause, so the isRegistered check stops double registration.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Runs on the main thread because of ThreadMode.MAIN. An event with a null bitmap is ignored.
	 * The event's label becomes currentVin, and the result panel is switched in only if it is
	 * hidden.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateImage(VinImageEvent event) {
		Bitmap bitmap = event.getAvatar();
		if (bitmap != null) {
			hintText.setVisibility(View.VISIBLE);
			vinImage.setImageBitmap(bitmap);
			vinImage.setVisibility(View.VISIBLE);
			hasImage = true;
			currentVin = event.getLabel();
			vinInput.setText(currentVin);

			if (emptyLayout.getVisibility() == View.GONE) {
				emptyLayout.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The length check counts raw characters without trimming. Example: 16 or 18 characters are
	 * rejected, and a 17-character code with a trailing space also passes. The progress dialog
	 * cannot be cancelled. A saved record skips the network and is parsed after a 200 ms delay on
	 * uiHandler.
	 */
	private void sure() {
		if (TextUtils.isEmpty(vinInput.getText().toString())) {
			ToastUtils.showToast(context, "\u8f66\u67b6\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
			return;
		} else if (vinInput.getText().toString().length() != 17) {
			ToastUtils.showToast(context, "\u8bf7\u8f93\u516517\u4f4d\u7684\u8f66\u67b6\u53f7");
			return;
		}
		currentVin = vinInput.getText().toString();
		DialogManager.getInstance().showProgressDialog(context, "\u6b63\u5728\u67e5\u8be2,\u8bf7\u7a0d\u540e", false);
		VinInfo savedRecord = vinRecordDao.queryByVinNo(vinInput.getText().toString());
		if (savedRecord == null) {
			// 数据库不存在当前车架号信息，重新查询
			startVinQueryTask();
		} else {
			// 数据库存在当前车架号信息，直接显示
			uiHandler.postDelayed(new ParseQueryResponseRunnable(this, savedRecord), 200);
		}
	}

	/**
	 * Portrait is locked before the view is inflated; context must be set here because initViews
	 * and registerShareReceiver use it.
	 */
	@Override
	protected View createContentView() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		context = this;

		contentView = View.inflate(context, R.layout.activity_vin_info, null);
		return contentView;
	}

	/**
	 * The order matters. The fragments are created before the pager adapter. setupWithViewPager
	 * comes first so that setting the adapter fills in the tabs. Custom tab views come after the
	 * adapter so that getTabAt(i) exists.
	 */
	@Override
	protected void initViews() {
		registerShareReceiver();
		/* 将当前Activity置入堆栈 */
		ActivityStack.getInstance().addActivity(this);

		vinRecordDao = new VinInfoDao(context);
		anchorLayout.setVisibility(View.GONE);
		leftIcon.setVisibility(View.GONE);
		contentView.findViewById(R.id.iv_vin_info_left_b).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// Asks only for storage permission, unlike requestCameraPermission, which asks for camera
		// and storage; the upload task starts only when no request was needed.
		contentView.findViewById(R.id.iv_vin_take_photo).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						boolean needRequestStoragePermission = requestPermissionsIfNeeded(
								PermissionNames.STORAGE, "\u8bf7\u6253\u5f00\u8bfb\u5199\u6743\u9650");
						if (!needRequestStoragePermission) {
							actionType = 1;
							startUploadTask();
						}
					}
				});
		queryButton = (ImageView) contentView
				.findViewById(R.id.iv_vin_info_confirm);
		vinCheckButton = contentView.findViewById(R.id.iv_vin_check_confirm);
		divider = contentView.findViewById(R.id.divider);

		hintText = (TextView) contentView
				.findViewById(R.id.tv_vin_info_take_clear);
		clearButton = contentView.findViewById(R.id.iv_vin_clear);
		vinInput = contentView.findViewById(R.id.et_vin_info_code);
		vinImage = contentView.findViewById(R.id.iv_vin_picture);
		historyEntry = (RelativeLayout) contentView
				.findViewById(R.id.rl_vin_history);
		tipLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_vin_info_tip_text);
		tipText = contentView.findViewById(R.id.tv_vin_info_tip_text);
		toolbar = findViewById(R.id.rl_vin_detail_toolbar);
		tabLayout = findViewById(R.id.tl_vin_detail);
		viewPager = findViewById(R.id.vp_vin_detail);
		appBarLayout = contentView.findViewById(R.id.abl_vin);
		scrollView = contentView.findViewById(R.id.nsv_vin);

		emptyLayout = contentView.findViewById(R.id.rl_vin_empty);

		sharedPrefs = SpUtils.getPreferences(context);
		goodsGrid = contentView.findViewById(R.id.gv_main_premium_goods);

		// LoginCheckClickListener gets this activity; login gating for the history entry is left
		// to that listener.
		historyEntry.setOnClickListener(new LoginCheckClickListener(this));
		queryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without login, the user is sent to the login screen and the query is not resumed
				// afterwards.
				if (UserUtils.isLogin(context)) {
					sure();
				} else {
					ActivityNavigator.startActivity(context, LoginActivity.class);
				}
			}
		});
		vinCheckButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes the trimmed input with an empty local path and a from-type of "2" to
				// VinCheckActivity.
				if (UserUtils.isLogin(context)) {
					Bundle args = new Bundle();
					args.putString(VinCheckActivity.EXTRA_VIN, vinInput.getText().toString().trim());
					args.putString(VinCheckActivity.EXTRA_LOCAL_PATH, "");
					args.putString(VinCheckActivity.EXTRA_FROM_TYPE, "2");
					ActivityNavigator.startActivity(context, VinCheckActivity.class, args);
				} else {
					ActivityNavigator.startActivity(context, LoginActivity.class);
				}
			}
		});

		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vinInput.setText("");
			}
		});

		vinInput.addTextChangedListener(new VinTextWatcher(this));

		// 添加选项卡和标题
		tabLayout.setupWithViewPager(viewPager);
		tabFragments = new Fragment[tabTitles.length];

		// Each slot is filled by its index, so tabFragments[0] and tabFragments[1] always match
		// the title order.
		for (int i = 0; i < tabTitles.length; i++) {
			Bundle bundle = new Bundle();
			if (i == 0) {// 阿里云提供的Fragment
				tabFragments[0] = new PrimaryVinFragment();
			} else {// 第三方提供的Fragment
				tabFragments[1] = new SecondaryVinFragment();
			}
		}

		// The offscreen limit below equals the tab count, 2, so both fragments stay created and
		// showQueryResult can fill whichever tab is not visible.
		viewPager.setAdapter(new VinPagerAdapter(this, getSupportFragmentManager()));

		// 预加载全部选项卡
		viewPager.setOffscreenPageLimit(tabFragments.length);

		// 选项卡设置样式
		for (int i = 0; i < tabTitles.length; i++) {
			// Assumes the pager adapter reports one page per title, so getTabAt returns a tab for
			// each index.
			tabLayout.getTabAt(i).setCustomView(createTabView(i));
		}
		tabLayout.addOnTabSelectedListener(new TabSelectListener(this));

		// 传入了车架号时显示图片并直接查询
		if (getIntent() != null
				&& !TextUtils
						.isEmpty(getIntent().getStringExtra(EXTRA_VIN))) {
			currentVin = getIntent().getStringExtra(EXTRA_VIN);
			imagePath = getIntent().getStringExtra(VinCheckActivity.EXTRA_LOCAL_PATH);
			hintText.setVisibility(View.VISIBLE);
			vinInput.setText(currentVin);
			vinImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
			hasImage = true;
			sure();
		} else {
			// If there is no saved record, or it has an empty code, MSG_NEED_SHARE goes to the
			// handler; otherwise the latest record is parsed on a new thread.
			vinRecord = vinRecordDao.queryLatest();
			if (vinRecord == null || TextUtils.isEmpty(vinRecord.getVin())) {
				// 数据库没有车架号记录
				Message message = Message.obtain();
				message.what = MSG_NEED_SHARE;
				uiHandler.sendMessage(message);
			} else {
				// 有车架号记录，显示最新的一次查询记录
				new Thread(new ParseQueryResultRunnable(this)).start();
			}
		}

		hideLoading();
	}

	/**
	 * Only position 0 is styled as selected, with the selected text colour and the red marker,
	 * because the first tab is the one selected at start.
	 */
	public View createTabView(final int position) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.activity_vin_tab_name, null);
		// tab字体
		TextView tv_tab = view.findViewById(R.id.tv_tab_name);
		ImageView img_title = view.findViewById(R.id.iv_tab_red);
		tv_tab.setText(tabTitles[position]);
		if (position == 0) {
			tv_tab.setTextColor(getResources().getColor(R.color.tab_text_selected));
			img_title.setVisibility(View.VISIBLE);
		}
		return view;
	}

	@Override
	protected void initData() {
	}

	/**
	 * 处理分享结果的回调
	 * 
	 * @param shareType
	 *            分享类型
	 * @param bstr
	 *            分享结果
	 */
	protected void handleShareCallback(int shareType, int bstr) {
		if (!isFinishing()) {
			DialogManager.getInstance().dismissProgressDialog();
		}
		switch (bstr) {
		case 0:
			DialogManager.getInstance().showToast(this, R.string.share_success);
			break;
		case 1:
			DialogManager.getInstance().showToast(this, R.string.share_fail);
			break;
		case 2:
			DialogManager.getInstance().showToast(this, R.string.share_cancel);
			break;
		}
	}

	/**
	 * Takes and saves the screenshot, then fills the share model. A null or empty shareContent
	 * falls back to a default description that holds the link with the user id. The share screen
	 * is started with REQUEST_SHARE, so its return triggers startRecordLoad through
	 * onActivityResult.
	 */
	void shareVinResult(String shareContent) {
		Bitmap bitmap = captureScreenBitmap();
		String path = ImageUtils.saveBitmap(context, bitmap);
		ImageModel imageModel = new ImageModel();
		imageModel.setTitle("\u67e5\u8f66\u67b6\u53f7\uff0c\u4e70\u8f85\u6599\uff0c\u63a8\u8350\u4f7f\u7528\u80f6\u4eab\u60a6APP\u3002");
		if (TextUtils.isEmpty(shareContent)) {
			imageModel.setDescription(
					"\u67e5\u8f66\u67b6\u53f7\uff0c\u4e70\u8f85\u6599\uff0c\u63a8\u8350\u4f7f\u7528\u80f6\u4eab\u60a6APP\u3002\n\u4e0b\u8f7d\u5730\u5740\uff1ahttp://web.app.example/jxyh5/index.html#/vinNumber?uid="
							+ UserUtils.getUserId(context));
		} else {
			imageModel.setDescription(shareContent);
		}
		imageModel.setLinkUrl("http://web.app.example/jxyh5/index.html#/vinNumber?uid="
				+ UserUtils.getUserId(context));
		imageModel.setOnlyShareImage(false);
		imageModel.setImagePath(path);
		imageModel.setShareType(2);
		Intent intent = new Intent(context, BaseShareActivity.class);
		intent.putExtra("model", imageModel);
		startActivityForResult(intent, REQUEST_SHARE);
	}

}
