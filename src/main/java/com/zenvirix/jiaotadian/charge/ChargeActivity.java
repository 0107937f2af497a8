/*
 * Recharge screen: the user enters an amount and picks Alipay or WeChat, the activity creates a
 * recharge order, hands the returned payment data to the inherited pay methods, then polls on a
 * timer until a result message arrives. Balance, banner, reward config and order requests each run
 * on a plain worker thread, store their result in a field or message and post a code that
 * handleMessage applies on the main thread. submitRecharge fills amountText, amountFen and
 * amountDecimal, which the order request and the success branch read later. The pay callbacks
 * start the polling timer, and the success and failure messages cancel it and move on to the
 * result screens.
 */
package com.zenvirix.jiaotadian.charge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.EncodeUtils;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.topbar.DefaultTopBar;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.PayApi;
import com.zenvirix.jiaotadian.base.BasePayActivity;
import com.zenvirix.jiaotadian.base.pay.model.OrderInfo;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.wallet.BalanceResponse;
import com.zenvirix.jiaotadian.shop.Advert;
import com.zenvirix.jiaotadian.fragment.DialogFragment.RewardPolicyDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.model.user.MarqueeModel;
import com.zenvirix.jiaotadian.model.user.UserData;
import com.zenvirix.jiaotadian.ui.PayActivity;
import com.zenvirix.jiaotadian.util.MoneyFormatter;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ActivityNavigator;
import com.albetia.hhbaseutils.AppUtils;
import app.common.DensityUtil;
import app.common.ToastUtils;
import app.common.adapter.BannerClickListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class ChargeActivity extends BasePayActivity implements View.OnClickListener {

	/**
	 * Codes carried in msg.what and dispatched by handleMessage; worker threads and the helper
	 * classes post them through sendHandlerMessage.
	 */
	private final int MSG_INIT_VIEW = 0;
	private final int MSG_PAY_RESULT = 1;
	private final int MSG_HIDE_REWARD = 2;
	private final int MSG_SHOW_CONFIRM = 3;
	private final int MSG_SHOW_TIPS = 4;
	private final int MSG_UNUSED_5 = 5;
	private final int MSG_PAY_SUCCESS = 6;
	private final int MSG_PAY_FAIL = 7;
	private final int MSG_REQUEST_FAIL = 8;
	private final int MSG_BALANCE_LOADED = 9;
	private final int MSG_BALANCE_FAILED = 10;
	private final int MSG_BANNER_LOADED = 11;
	private TextView submitBtn;
	private CheckBox alipayCheckBox;
	private CheckBox wechatCheckBox;
	private EditText amountEdit;
	private RelativeLayout rewardLayout;
	private ImageView rewardIcon, loadingImage;

	/**
	 * Pay channel sent with the order request; the MSG_PAY_RESULT branch takes the Alipay path for
	 * "1" and the WeChat path for "2".
	 */
	private String payType;
	private FrameLayout switcherLayout;
	/**
	 * Entered amount rounded to two decimals; on success it is added to balance to save the new
	 * local balance.
	 */
	private BigDecimal amountDecimal;
	/**
	 * Pattern "0.00" with US symbols, so the decimal separator is always '.' whatever the device
	 * locale and the output always parses with new BigDecimal, e.g. 5.5 becomes "5.50".
	 */
	private DecimalFormat moneyFormat;
	/**
	 * Last loaded balance; set to 0 when loading fails.
	 */
	double balance;
	private TextView balanceTv;
	private CardView bannerCard;
	private BannerView banner;
	/**
	 * orderId and orderSn come from the launch extras; when both are present the back key reopens
	 * PayActivity for that order, and both are passed on to the success screen.
	 */
	String orderId;
	String orderSn;
	/**
	 * Reward config parsed on the loadRewardPolicy thread and read on the main thread by
	 * refreshRewardView and showRewardPolicy.
	 */
	private MarqueeModel userData;
	/**
	 * Created on the first showRewardPolicy call and shown again on later calls.
	 */
	private RewardPolicyDialogFragment rewardDialog;
	private String amountText;
	/**
	 * WeChat payment parameters built by sendRechargeOrder on its worker thread and read by the
	 * MSG_PAY_RESULT branch.
	 */
	private OrderInfo orderInfo;
	/**
	 * Assigned on the loadBanner thread before MSG_BANNER_LOADED is posted, so handleMessage sees
	 * it set.
	 */
	private Advert adsData;

	@Override
	public void bindListeners() {
		// onClick dispatches these four views by id.
		submitBtn.setOnClickListener(this);
		alipayCheckBox.setOnClickListener(this);
		wechatCheckBox.setOnClickListener(this);
		rewardLayout.setOnClickListener(this);
	}

	@Override
	public boolean handleEmptyState() {
		ToastUtils.showToast(this, "");
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit_recharge:
			submitRecharge();
			break;
		case R.id.rl_submit_recharge:
			showRewardPolicy();
			break;
		// The two checkboxes act as a radio pair: a click checks the clicked box and unchecks the
		// other, even if it was already checked, so at most one stays checked.
		case R.id.cb_alipay:
			wechatCheckBox.setChecked(false);
			alipayCheckBox.setChecked(true);
			break;
		case R.id.cb_wechat:
			wechatCheckBox.setChecked(true);
			alipayCheckBox.setChecked(false);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterPayReceiver();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// While the second switcher child (the polling view set by startPolling) is visible,
		// returning true swallows the back key so the user cannot leave during polling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (switcherLayout != null) {
				View view = switcherLayout.getChildAt(1);
				if (view.getVisibility() == View.VISIBLE) {
					return true;
				}
			}
			// When opened for an existing order, older BalanceActivity and PayActivity instances
			// are closed and a fresh PayActivity is started for that order before this screen
			// finishes.
			if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(orderSn)) {
				ActivityStack.getInstance().finishActivity(BalanceActivity.class);
				ActivityStack.getInstance().finishActivity(PayActivity.class);
				Intent intent = new Intent(ChargeActivity.this, PayActivity.class);
				intent.putExtra("orderSn", orderSn);
				intent.putExtra("order_id", orderId);
				intent.putExtra("payMark", "1");
				intent.putExtra("type", 1);
				startActivity(intent);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPayResult(String strResult) {
		// Both result callbacks start balance polling, so the outcome shown comes from the poll;
		// the failure callback leaves the form as it is.
		startPolling();
	}

	@Override
	protected void onPaySuccess() {
		startPolling();
	}

	@Override
	protected void onPayFailed() {
	}

	@Override
	public void initView() {
		// Card width is screen width minus a 10dp margin on each side and height keeps the 702:150
		// ratio, e.g. 1080px wide at 3x density: 1080 - 60 = 1020, 1020 * 150 / 702 = 217 by
		// integer division.
		int maxWidth = com.wildma.idcardcamera.utils.ScreenUtils.getScreenWidth(getPageContext());
		int h = DensityUtil.dip2px(getPageContext(), 10);
		int cardWidth = maxWidth - 2 * h;
		int cardHeight = cardWidth * 150 / 702;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cardWidth, cardHeight);
		lp.leftMargin = h;
		lp.topMargin = h;
		bannerCard.setLayoutParams(lp);
		setPageTitle("");
		// loadBalance shows a progress dialog that handleMessage dismisses on the next message.
		loadBalance();
	}

	@Override
	public View createContentView() {
		// Registered with ActivityStack so other screens, such as ChargeFailActivity, can finish
		// it by class.
		ActivityStack.getInstance().addActivity(this);
		View view = View.inflate(getPageContext(), R.layout.activity_charge, null);
		// order_id and orderSn extras are optional; without them the back key only finishes.
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				orderId = bundle.getString("order_id");
				orderSn = bundle.getString("orderSn");
			}
		}
		// 初始化控件对象
		DefaultTopBar topBar = (DefaultTopBar) getTopManager().getTopBar();
		// The top bar back button has its own listener, separate from the hardware back handling
		// in onKeyDown.
		topBar.getBackView().setOnClickListener(new ChargePayClickListener(this));
		moneyFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

		balanceTv = view.findViewById(R.id.tv_balance);
		submitBtn = view.findViewById(R.id.btn_submit_recharge);
		alipayCheckBox = view.findViewById(R.id.cb_alipay);
		wechatCheckBox = view.findViewById(R.id.cb_wechat);
		amountEdit = view.findViewById(R.id.et_input_amount);
		rewardLayout = view.findViewById(R.id.rl_submit_recharge);
		rewardIcon = view.findViewById(R.id.iv_reward_logo);
		loadingImage = (ImageView) view.findViewById(R.id.iv_loading);
		switcherLayout = view.findViewById(R.id.fl_switcher);
		bannerCard = view.findViewById(R.id.cv_banner);
		banner = view.findViewById(R.id.banner);
		amountEdit.addTextChangedListener(new DecimalInputWatcher(this));
		return view;
	}

	@Override
	public void initData() {
		// Banner and reward config load on separate threads, and each posts its own message when
		// done.
		loadBanner();
		loadRewardPolicy();
	}

	/** 充值奖励政策: the reward entry shows when the server has reward lines, else it is hidden. */
	private void loadRewardPolicy() {
		// Code 100 means the request succeeded; parsing happens on the worker, then MSG_INIT_VIEW
		// shows the reward row and any other code posts MSG_HIDE_REWARD.
		new Thread(() -> {
			MarqueeModel model = new MarqueeModel(ApiClient2.getUserRechargeAwardConfig());
			if (model.getCode() == 100) {
				userData = model.parse();
				sendHandlerMessage(MSG_INIT_VIEW);
			} else {
				sendHandlerMessage(MSG_HIDE_REWARD);
			}
		}).start();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Every message dismisses the progress dialog, but only while the activity is not
		// finishing or destroyed, so the dialog is not touched after the window goes away.
		if (!isFinishing() && !isDestroyed()) {
			DialogManager.getInstance().dismissProgressDialog();
		}
		switch (msg.what) {
		case MSG_INIT_VIEW:
			changeLoadState(LoadState.SUCCESS);
			refreshRewardView();
			break;
		case MSG_PAY_RESULT:
			// The bundle comes from sendRechargeOrder; the key "alipyInfo" must match the spelling
			// used there.
			Bundle bundle = (Bundle) msg.obj;
			if ("1".equals(payType)) {
				String alipayInfo = bundle.getString("alipyInfo");
				payByAlipay(alipayInfo);
			} else if ("2".equals(payType)) {
				payByWeChat(orderInfo, "");
			}
			break;
		case MSG_SHOW_CONFIRM:
			showPayConfirm();
			break;
		case MSG_HIDE_REWARD:
			changeLoadState(LoadState.SUCCESS);
			rewardLayout.setVisibility(View.GONE);
			break;
		case MSG_SHOW_TIPS:
			showConfirmDialog();
			break;
		case MSG_PAY_SUCCESS:
			// pollTimer is set by startPolling; success stops both the timer and the task so no
			// further polls run.
			if (pollTimer != null) {
				pollTimer.cancel();
				pollTask.cancel();
			}
			// New local balance = old balance rounded to two decimals plus the recharge, e.g.
			// balance 12.5 and amount "30" give 12.50 + 30.00 = 42.50.
			UserUtils.saveUserBalance(ChargeActivity.this, new BigDecimal(moneyFormat.format(balance)).add(amountDecimal).toString());
			Bundle successBundle = new Bundle();
			successBundle.putString(ChargeSuccessActivity.AMOUNT_TAG, amountText);
			successBundle.putString("order_id", orderId);
			successBundle.putString("orderSn", orderSn);
			ActivityNavigator.startActivityWithBundle(ChargeActivity.this, ChargeSuccessActivity.class, successBundle);
			ChargeActivity.this.finish();
			break;
		case MSG_PAY_FAIL:
			if (pollTimer != null) {
				pollTimer.cancel();
				pollTask.cancel();
			}
			ActivityNavigator.startActivity(ChargeActivity.this, ChargeFailActivity.class);
			ChargeActivity.this.finish();
			break;
		case MSG_REQUEST_FAIL:
			// Shows the server hint carried in msg.obj when it is non-empty.
			if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
				ToastUtils.showToast(ChargeActivity.this, msg.obj.toString());
			} else {
				ToastUtils.showToast(ChargeActivity.this, "");
			}
			break;
		case MSG_BALANCE_LOADED:
			BalanceResponse response = (BalanceResponse) msg.obj;
			balance = response.getBalance();
			balanceTv.setText("当前账户余额:" + MoneyFormatter.format(balance) + "");
			break;
		case MSG_BALANCE_FAILED:
			// On failure the balance reads 0.00, so a later success saves just the recharge
			// amount.
			balanceTv.setText("当前账户余额:0.00元");
			balance = 0;
			break;
		case MSG_BANNER_LOADED:
			changeLoadState(LoadState.SUCCESS);
			// Banner is hidden when the response is missing, its code is not 100 or it has no
			// adverts; return leaves handleMessage at once.
			if (adsData == null || adsData.getResultCode() != 100 || adsData.getAdvertList().isEmpty()) {
				bannerCard.setVisibility(View.GONE);
				return;
			}
			bannerCard.setVisibility(View.VISIBLE);
			showBanner();
			break;
		default:
			break;
		}
	}

	private void submitRecharge() {
		// Any open PayActivity is closed before validating.
		ActivityStack.getInstance().finishActivity(PayActivity.class);
		amountText = amountEdit.getText().toString().trim();
		// Checks run in order: empty, literal zero, below minimum, above maximum, no channel
		// chosen; each failure shows a toast and returns before any request.
		if (TextUtils.isEmpty(amountText)) {
			ToastUtils.showToast(ChargeActivity.this, "");
			return;
		}

		// Only the exact texts "0", "0.0" and "0.00" match here; "0.5" falls through to the
		// minimum check.
		if (amountText.equals("0") || amountText.equals("0.0") || amountText.equals("0.00")) {
			ToastUtils.showToast(ChargeActivity.this, "充值金额不能为0");
			return;
		}
		// Amount in cents, rounded, e.g. "12.3" gives Math.round(1230.0000000000002) = 1230; this
		// is the value the order request sends.
		amountFen = (int) Math.round(Double.valueOf(amountText) * 100);
		amountDecimal = new BigDecimal(moneyFormat.format(Double.parseDouble(amountText)));
		BigDecimal minDecimal = new BigDecimal(moneyFormat.format(Double.parseDouble("1")));
		if (amountDecimal.compareTo(minDecimal) < 0) {

			ToastUtils.showToast(this, "充值金额最少为1元");
			return;
		}
		BigDecimal maxDecimal = new BigDecimal(moneyFormat.format(Double.parseDouble("")));
		if (amountDecimal.compareTo(maxDecimal) > 0) {
			ToastUtils.showToast(this, "充值金额不能超过1000000");
			return;
		}
		if (!alipayCheckBox.isChecked() && !wechatCheckBox.isChecked()) {
			ToastUtils.showToast(this, "请选择充值方式");
			return;
		}
		// Each channel needs its app installed; otherwise a tip dialog appears and no order is
		// started.
		if (wechatCheckBox.isChecked()) {
			if (AppUtils.isWeChatInstalled(getPageContext())) {
				payType = "";
				startRechargeTask();
			} else {
				DialogManager.getInstance().showTip(getPageContext(), R.string.non_weixin_client);
			}
		} else if (alipayCheckBox.isChecked()) {
			// 判断支付宝是否安装
			if (AppUtils.isAlipayInstalled(getPageContext())) {
				startRechargeTask();
				payType = "";
			} else {
				DialogManager.getInstance().showTip(getPageContext(), R.string.non_zhi_fu_bao);
			}
		}
	}

	/**
	 * Cents value set by submitRecharge and read on the sendRechargeOrder thread.
	 */
	int amountFen;

	/** 开始timer，扫描余额 */
	private void startPolling() {
		// Hides the form (child 0) and shows the waiting view (child 1) with the loading animation
		// looping without end; child 1 being visible also blocks the back key.
		switcherLayout.getChildAt(0).setVisibility(View.GONE);
		switcherLayout.getChildAt(1).setVisibility(View.VISIBLE);
		Glide.with(this).load(R.drawable.loading).into(new GlideDrawableImageViewTarget(loadingImage, -1));
		// Each call makes a new Timer running ChargePollTask at once and then every 2000 ms; only
		// the MSG_PAY_SUCCESS and MSG_PAY_FAIL branches cancel it.
		pollTimer = new Timer();
		pollTask = new ChargePollTask(this);
		pollTimer.schedule(pollTask, 0, 2000);
	}

	private void loadBalance() {
		DialogManager.getInstance().showProgressDialogWithText(this, "", false);
		new Thread(() -> {
			Message msg = Message.obtain();
			// 网络请求
			String responseJson = ApiClient2.getUserBalance();
			// 解析数据
			BalanceResponse response = new BalanceResponse(responseJson);
			response.parseBalance();
			// Code 100 posts MSG_BALANCE_LOADED with the parsed response as msg.obj; any other
			// code posts MSG_BALANCE_FAILED.
			if (response.getCode() == 100) {
				msg.what = MSG_BALANCE_LOADED;
				msg.obj = response;
			} else {
				msg.what = MSG_BALANCE_FAILED;
			}
			sendHandlerMessage(msg);
		}).start();
	}

	private void loadBanner() {
		// 开启线程初始化数据
		new Thread(() -> {
			// 网络请求
			String responseJson = HomeApi.loadAdverts("4");
			adsData = new Advert(responseJson);
			// The list from fetchAdverts is stored back on the same object, which handleMessage
			// and showBanner read through getAdvertList.
			adsData.setAdverts(adsData.fetchAdverts());
			sendHandlerMessage(MSG_BANNER_LOADED);
		}).start();
	}

	private void startRechargeTask() {
		// Shows a blocking progress dialog, then runs ChargeInfoRunnable on a new thread.
		DialogManager.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		new Thread(new ChargeInfoRunnable(this)).start();
	}

	/**
	 * Set by startPolling and cancelled in the pay success and failure branches.
	 */
	private Timer pollTimer;
	TimerTask pollTask;

	/**
	 * Sends payType and amountFen as text, e.g. "1230"; code 100 builds the pay bundle with the
	 * server hint and posts MSG_PAY_RESULT, any other code posts MSG_REQUEST_FAIL with the hint as
	 * msg.obj.
	 */
	final void sendRechargeOrder() {
		DialogManager.getInstance().showProgressDialog(getPageContext(), R.string.waiting, false);
		// 开启线程初始化数据
		new Thread(() -> {
			// 网络请求
			String responseJson = PayApi.createRechargeOrder(payType, amountFen+"");
			// 解析数据
			int code = JsonParser.getResponseCode(responseJson);
			String hint = ResponseHandler.getHint(responseJson);
			Message msg = obtainHandlerMessage();
			if (code == 100) {
				UserData model = new UserData(responseJson);
				model.parseOrder();
				tradeNo = model.getTradeNo();
				Bundle bundle = new Bundle();
				bundle.putString("hint", hint);
				if ("1".equals(payType)) {
					// The Alipay order string is run through EncodeUtils.decode before it goes to
					// payByAlipay.
					bundle.putString("alipyInfo", EncodeUtils.decode(model.getAlipayInfo()));
				} else if ("2".equals(payType)) {
					// orderInfo is written here on the worker and read on the main thread only
					// after MSG_PAY_RESULT arrives.
					orderInfo = new OrderInfo();
					orderInfo.setAppId(model.getAppId());
					orderInfo.setPartnerId(model.getPartnerId());
					orderInfo.setPrepayId(model.getPrepayId());
					orderInfo.setPackageValue(model.getPackageValue());
					orderInfo.setNonceStr(model.getNonceStr());
					orderInfo.setTimeStamp(model.getTimestamp());
					orderInfo.setSign(model.getSign());
				}
				msg.what = MSG_PAY_RESULT;
				msg.obj = bundle;
			} else {
				msg.what = MSG_REQUEST_FAIL;
				msg.obj = hint;
			}
			sendHandlerMessage(msg);
		}).start();
	}

	private void refreshRewardView() {
		// No reward lines means no row; otherwise the icon uses pushitem_p when the status is
		// empty or "1" and pushitem for any other value.
		if (userData == null || userData.getRewardList() == null || userData.getRewardList().size() == 0) {
			rewardLayout.setVisibility(View.GONE);
			return;
		}
		rewardLayout.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(userData.getRewardStatus()) || userData.getRewardStatus().equals("1")) {
			rewardIcon.setBackgroundResource(R.drawable.pushitem_p);
		} else {
			rewardIcon.setBackgroundResource(R.drawable.pushitem);
		}
	}

	private void showBanner() {
		banner.setDefaultImages(R.drawable.image_loading_bg, R.drawable.image_loading_fail_bg);
		banner.setIndicatorVisible(true);
		banner.setDuration(500);
		List<String> imgs = new ArrayList<String>();
		// Builds one image URL per advert; an empty list gets a single blank placeholder page so
		// the banner still has a page.
		List<Advert> list = adsData.getAdvertList();
		// 没有广告时用一个空白页占位
		List<Advert> pageList = list;
		if (list.isEmpty()) {
			imgs.add("");
			pageList = new ArrayList<Advert>();
			pageList.add(new Advert());
		} else {
			for (Advert item : list) {
				imgs.add(item.getImageUrl());
			}
		}
		// The click listener gets pageList, so its positions line up with the image list.
		banner.setBannerPageClickListener(new BannerClickListener(getPageContext(), pageList));
		banner.setPages(imgs, new BannerImageLoader(ChargeActivity.this));
		// Looping is off with a single page, and auto-scroll starts only when real adverts exist.
		if (pageList.size() == 1) {
			banner.setmIsCanLoop(false);
		}
		if (!list.isEmpty()) {
			banner.start();
		}
	}

	/**
	 * Asks the user to confirm the amount; the buttons go to ChargeDialogListener.
	 */
	private void showConfirmDialog() {
		Bundle tipBundle = new Bundle();
		tipBundle.putString(TipsDialogFragment.CONTENT, "您确定要充值" + amountText + "");
		tipBundle.putString(TipsDialogFragment.LEFT_TEXT, "");
		tipBundle.putString(TipsDialogFragment.RIGHT_TEXT, "");
		TipsDialogFragment tipsFragment = (TipsDialogFragment) Fragment.instantiate(this, TipsDialogFragment.class.getName(),
				tipBundle);
		tipsFragment.setOnOptionClickListener(new ChargeDialogListener(this, tipsFragment));
		tipsFragment.show(getSupportFragmentManager(), "tipsCommonFragment");
	}

	private void showRewardPolicy() {
		// Nothing opens without reward lines; the dialog is built once with the lines under "list"
		// and reused after that.
		if (userData == null || userData.getRewardList() == null || userData.getRewardList().size() == 0) {
			return;
		}
		android.support.v4.app.DialogFragment dialog = rewardDialog;
		if (dialog == null) {
			Bundle tipBundle = new Bundle();
			tipBundle.putStringArrayList("list", userData.getRewardList());
			tipBundle.putString(TipsDialogFragment.TITLE, "");
			tipBundle.putString(TipsDialogFragment.RIGHT_TEXT, "");
			rewardDialog = (RewardPolicyDialogFragment) Fragment.instantiate(this, RewardPolicyDialogFragment.class.getName(),
					tipBundle);
			// Both buttons mark the view selected and dismiss the dialog.
			rewardDialog.setOptionClickListener((v, content) -> {
				v.setSelected(true);
				if (v.getId() == R.id.tv_tip_right) {
					rewardDialog.getDialog().dismiss();
				} else {
					rewardDialog.getDialog().dismiss();
				}
			});
			rewardDialog.showDialog(getSupportFragmentManager(), "rewardPolicyFragmentDialog");
		} else {
			dialog.show(getSupportFragmentManager(), "rewardPolicyFragmentDialog");
		}
	}

	int rechargeLimit = 10;
	String tradeNo;
	/**
	 * showPayConfirm calls getTargetName on rechargeInfo, so it must be set before
	 * MSG_SHOW_CONFIRM is posted.
	 */
	DeleteResponse rechargeInfo;

	private void showPayConfirm() {
		Bundle tipBundle = new Bundle();

		tipBundle.putString(TipsDialogFragment.CONTENT,
				"" + amountText + "" + rechargeInfo.getTargetName() + "");
		tipBundle.putString(TipsDialogFragment.LEFT_TEXT, "");
		tipBundle.putString(TipsDialogFragment.RIGHT_TEXT, "");

		TipsDialogFragment tipsFragment = (TipsDialogFragment) Fragment.instantiate(this, TipsDialogFragment.class.getName(),
				tipBundle);
		tipsFragment.setOnOptionClickListener(new ChargeRetryDialogListener(this, tipsFragment));
		tipsFragment.show(getSupportFragmentManager(), "tipsCommonFragment");
	}

}
