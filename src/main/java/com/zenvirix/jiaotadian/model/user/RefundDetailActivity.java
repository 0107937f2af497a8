/*
 * Screen showing an order's cancellation-refund request and the actions open to the viewer's role.
 * initData reads the order sn, order id, customer id and role tag from the intent and starts a
 * background detail load. updateView turns refundInfo into text and decides which of btn1 and the
 * agree/refuse row show. Confirmation dialogs and the reapply dialog fragment start further
 * background tasks, and a result from that fragment triggers a reload.
 */
package com.zenvirix.jiaotadian.model.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.fragment.delivery.OrderCancelFragment;
import com.zenvirix.jiaotadian.fragment.delivery.WealthPagerDialogFragment;
import com.zenvirix.jiaotadian.listener.DataCallback;

public class RefundDetailActivity extends BaseActivity implements View.OnClickListener, DataCallback {

	/**
	 * Intent keys that initData reads. The customer id key's value is upper case, unlike the
	 * others.
	 */
	public static String EXTRA_ORDER_SN = "order_sn";
	public static String EXTRA_ORDER_ID = "order_id";
	public static String EXTRA_ROLE_TAG = "role_tag";
	public static String EXTRA_CUSTOMER_ID = "CUSTOMER_ID";
	Context context;
	@BindView(R.id.tv_refund_detail_ordersn)
    TextView orderSnTv;
	@BindView(R.id.tv_refund_detail_refundcancelschedule)
    TextView refundScheduleTv;
	@BindView(R.id.tv_refund_detail_method)
    TextView methodTv;
	@BindView(R.id.tv_refund_detail_amount)
    TextView amountTv;
	@BindView(R.id.tv_refund_detail_reason)
    TextView reasonTv;
	@BindView(R.id.tv_refund_detail_agree)
    TextView agreeTv;
	@BindView(R.id.tv_refund_detail_refused)
    TextView refusedTv;
	@BindView(R.id.btn1_tv)
    TextView btn1TextView;
	@BindView(R.id.btn2_tv)
    TextView btn2TextView;
	@BindView(R.id.btn3_tv)
    TextView btn3TextView;
	@BindView(R.id.btn4_tv)
    TextView btn4TextView;
	@BindView(R.id.refund_detail_btn_ll)
    LinearLayout btnLayoutLinearLayout;
	@BindView(R.id.tv_refund_detail)
    TextView detailTv;
	@BindView(R.id.ll_set_refund)
    LinearLayout setRefundLinear;
	/**
	 * 业务自身的对象
	 */
	String orderSn;
	String customerId;
	RefundInfo refundInfo;
	/**
	 * 从intent传入的数据
	 */
	private String orderId;
	private String roleTag;
	private final int STATE_REVIEWING = 0;
	private final int STATE_APPROVED = 1;
	private final int STATE_REJECTED = 2;
	private final int STATE_REFUNDED = 3;
	private final int STATE_CLOSED = 4;
	private final int STATE_CANCELLED = 5;
	/**
	 * 按钮标识
	 */
	private String cancelTag = "cancel_application";
	/**
	 * cancelTag and reapplyTag are set as btn1's tag in updateView, and onClick compares against
	 * them to choose btn1's action.
	 */
	private String reapplyTag = "reapply";
	/**
	 * Kept so that a later reapply click shows the same dialog again instead of creating another
	 * fragment.
	 */
	private WealthPagerDialogFragment refundFragment;
	private FragmentTransaction fragmentTransaction;
	/**
	 * 回调
	 */
	@SuppressLint("HandlerLeak")
	Handler refreshHandler = new RefundHandler(this);


	/**
	 * 弹出同意取消订单申请Dialog
	 */
	private void showAgreeCancelDialog() {
		// All three confirmation dialogs build the same bundle and tag and differ only in the
		// prompt text and the listener class that handles confirm.
		Bundle bundle = new Bundle();
		bundle.putString(PromptDialogFragment.promptArg, "您确定要同意取消订单申请吗？");
		bundle.putString(PromptDialogFragment.cancelArg, "取消");
		bundle.putString(PromptDialogFragment.confirmArg, "确定");
		PromptDialogFragment dialog = (PromptDialogFragment) Fragment.instantiate(this, PromptDialogFragment.class.getName(),
				bundle);
		// 设置监听
		dialog.setListener(new OnlineRefundListener(this,dialog));
		dialog.show(getSupportFragmentManager(), "tipsCommonFragment");
	}

	/**
	 * 显示等待框后在子线程中提交请求
	 */
	final void submitCancelRequest() {
		// The wait dialog is shown before the thread starts, so it is up while the request runs;
		// closing it is left to code outside this method.
		DialogManager.getInstance().showDialog(context, R.string.wait_moment, false);
		new Thread(new CancelRefundTask(this)).start();
	}

	/**
	 * 弹出撤销申请Dialog
	 */
	private void showWithdrawDialog() {
		Bundle bundle = new Bundle();
		bundle.putString(PromptDialogFragment.promptArg, "您确定要撤销申请吗？");
		bundle.putString(PromptDialogFragment.cancelArg, "取消");
		bundle.putString(PromptDialogFragment.confirmArg, "确定");
		PromptDialogFragment dialog = (PromptDialogFragment) Fragment.instantiate(this, PromptDialogFragment.class.getName(),
				bundle);
		// 设置监听
		dialog.setListener(new ConfirmDialogListener(this, dialog));
		dialog.show(getSupportFragmentManager(), "tipsCommonFragment");
	}

	/**
	 * 弹出拒绝取消订单申请Dialog
	 */
	private void showRejectDialog() {
		Bundle bundle = new Bundle();
		bundle.putString(PromptDialogFragment.promptArg, "您确定要拒绝取消订单申请吗？");
		bundle.putString(PromptDialogFragment.cancelArg, "取消");
		bundle.putString(PromptDialogFragment.confirmArg, "确定");
		PromptDialogFragment dialog = (PromptDialogFragment) Fragment.instantiate(this, PromptDialogFragment.class.getName(),
				bundle);
		// 设置监听
		dialog.setListener(new OfflineRefundListener(this, dialog));
		dialog.show(getSupportFragmentManager(), "tipsCommonFragment");
	}

	/**
	 * @category 加载数据
	 */
	private void loadRefundDetail() {
		// Unlike the submit paths, the load starts without a wait dialog.
		new Thread(new DetailLoadTask(this)).start();
	}

	/**
	 * Reads refundInfo, so it may only run after refundInfo has been assigned. Each switch leaves
	 * its text unchanged for an unmatched code. Example: refund state "2" with payment type "4"
	 * shows "审核已经通过" and the bank-transfer string, and a pay amount of "12.50" shows the yuan
	 * string followed by "12.50".
	 */
	final void updateView() {
		// 流水号
		orderSnTv.setText(orderSn);
		// 当前状态
		switch (refundInfo.getRefundState()) {
		case "1":
			refundScheduleTv.setText("审核中");
			break;
		case "2":
			refundScheduleTv.setText("审核已经通过");
			break;
		case "3":
			refundScheduleTv.setText("被拒绝");
			break;
		}
		// 退款方式
		switch (refundInfo.getPaymentType()) {
		case "1":
			methodTv.setText("支付宝");
			break;
		case "2":
			methodTv.setText("微信支付");
			break;
		case "3":
			methodTv.setText("代收货款");
			break;
		case "4":
			methodTv.setText(context.getResources().getString(R.string.bank_transfer));
			break;
		}
		// 退款金额
		amountTv.setText(context.getResources().getString(R.string.yuan) + refundInfo.getPayAmount());
		// 退款原因
		reasonTv.setText(refundInfo.getRefundReason());
		// 按钮区
		switch (roleTag) {
		// Roles "1" and "2" get btn1 actions and never the agree/refuse row. Role "3" gets only
		// the agree/refuse row, and only while the state is "1". Any other role leaves all
		// visibility as it was.
		case "1":
		case "2":
			setRefundLinear.setVisibility(View.GONE);
			// State "1" offers withdrawing the request, "2" hides the buttons, and "3" offers
			// applying again. For any other state the layout keeps its previous visibility.
			if (refundInfo.getRefundState().equals("1")) {
				btnLayoutLinearLayout.setVisibility(View.VISIBLE);
				// 按钮显示：“撤销取消申请”
				btn1TextView.setText("撤销取消申请");
				btn1TextView.setVisibility(View.VISIBLE);
				// TAG：cancel_application
				btn1TextView.setTag(cancelTag);
			} else if (refundInfo.getRefundState().equals("2")) {
				// 隐藏整个按钮区
				btnLayoutLinearLayout.setVisibility(View.GONE);
			} else if (refundInfo.getRefundState().equals("3")) {
				btnLayoutLinearLayout.setVisibility(View.VISIBLE);
				// 按钮显示：“重新申请取消订单”
				btn1TextView.setText("重新申请取消订单");
				btn1TextView.setVisibility(View.VISIBLE);
				// TAG：reapply
				btn1TextView.setTag(reapplyTag);
			}
			break;
		case "3":
			// 隐藏整个按钮区
			btnLayoutLinearLayout.setVisibility(View.GONE);
			if (refundInfo.getRefundState().equals("1")) {
				setRefundLinear.setVisibility(View.VISIBLE);
			} else {
				setRefundLinear.setVisibility(View.GONE);
			}
			break;
		}
	} 
	
	/**
	 * 显示等待框后在子线程中重新提交申请
	 */
	final void submitReapply(String reasonDescript) {
		// The reason text goes straight to SubmitRefundTask on a new thread after the wait dialog
		// is shown.
		DialogManager.getInstance().showDialog(context, R.string.wait_moment, false);
		new Thread(new SubmitRefundTask(this,reasonDescript)).start();
	}

	

	@Override
	protected void initData() {
		/**
		 * 获取intent
		 */
		Intent intent = getIntent();
		// Any extra missing from the intent is read as null.
		orderSn = intent.getStringExtra(EXTRA_ORDER_SN);
		customerId = intent.getStringExtra(EXTRA_CUSTOMER_ID);
		orderId = intent.getStringExtra(EXTRA_ORDER_ID);
		roleTag = intent.getStringExtra(EXTRA_ROLE_TAG);
		/**
		 * 请求退款详情
		 */
		loadRefundDetail();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1_tv:
			// The tag set by updateView picks the action. cancelTag opens the withdraw
			// confirmation, and reapplyTag opens the reapply dialog.
			if (btn1TextView.getTag().equals(cancelTag)) {
				showWithdrawDialog();
			} else if (btn1TextView.getTag().equals(reapplyTag)) {// 重新申请场景
				// The existing fragment is reused while it still has a dialog. Otherwise a new one
				// is made with the order id and customer id as arguments. setCallback(this) sends
				// its result to onResult, which reloads the detail.
				if (refundFragment != null && refundFragment.getDialog() != null) {
					refundFragment.getDialog().show();
				} else {
					Bundle bundle = new Bundle();

					bundle.putString(OrderCancelFragment.ORDER_ID_KEY, orderId);
					bundle.putString(OrderCancelFragment.CUSTOMER_ID_KEY, customerId);

					fragmentTransaction = getSupportFragmentManager().beginTransaction();
					refundFragment = (WealthPagerDialogFragment) Fragment.instantiate(context,
							WealthPagerDialogFragment.class.getName(), bundle);
					refundFragment.show(fragmentTransaction, "RefundMainFragment");
					refundFragment.setCallback(this);
				}
			}
			break;
		case R.id.tv_refund_detail_agree:
			showAgreeCancelDialog();
			break;
		case R.id.tv_refund_detail_refused:
			showRejectDialog();
			break;
		}
		
	}

	@Override
	protected View createContentView() {
		// context is assigned here and used later by updateView, onClick and the submit methods,
		// so this method has to run before them.
		context = this;
		contentView = View.inflate(context, R.layout.activity_refund_detail, null);
		ButterKnife.bind(this, contentView);
		return contentView;
	}

	@Override
	protected void initViews() {
		titleText.setText("取消进度");
		// 监听
		agreeTv.setOnClickListener(this);
		refusedTv.setOnClickListener(this);
		btn1TextView.setOnClickListener(this);
	}

	@Override
	public void onResult(Object result) {
		// The result object itself is ignored; any result just reloads the detail.
		loadRefundDetail();		
	}

}
