/*
 * Shows the amount after a successful recharge and offers several ways to leave. All exits first
 * finish earlier charge, balance and payment activities. Then they either reopen payment for a
 * pending order, reopen ChargeActivity, or open BalanceActivity. The pending order is recognised
 * only when both orderId and orderSn arrived non-empty in the intent extras, and it decides every
 * exit path.
 */
package com.zenvirix.jiaotadian.charge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.ui.PayActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopCartIndexActivity01;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import app.common.ActivityNavigator;
import java.util.Locale;

public class ChargeSuccessActivity extends BaseActivity {
	private TextView amountTv;
	private RelativeLayout chargeRecordLayout;
	private RelativeLayout payLayout;
	private String amount;
	private DecimalFormat decimalFormat;
	/**
	 * Extras key under which callers must put the recharged amount as a decimal string.
	 */
	public static String AMOUNT_TAG = "amount_tag";
	Context context;
	/**
	 * Both order fields are read from the extras. Each exit treats the pair as present only when
	 * both are non-empty.
	 */
	String orderSn;
	String orderId;

	@Override
	protected View createContentView() {
		// Kept as a field so the click handlers and ChargeSuccessPayClickListener can build
		// intents from it.
		context = this;
		contentView = View.inflate(context, R.layout.activity_charge_success, null);
		ButterKnife.bind(this, contentView);
		return contentView;
	}

	@Override
	protected void initViews() {
		hideLoading();
		titleText.setText("充值");

		// Locale.US fixes the decimal separator as a dot, so BigDecimal can parse the formatted
		// text on any device.
		decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras and AMOUNT_TAG must parse as a double, or the lines below
		// throw.
		amount = bundle.getString(AMOUNT_TAG);
		amountTv = contentView.findViewById(R.id.tv_amount);
		orderId = bundle.getString("order_id");
		orderSn = bundle.getString("orderSn");
		// Formatting pads or rounds to two decimals: "12.5" becomes "12.50" and "3" becomes
		// "3.00", and this is shown after the currency symbol.
		BigDecimal numberOfMoney = new BigDecimal(decimalFormat.format(Double.parseDouble(amount)));
		amountTv.setText(context.getResources().getString(R.string.monetary_symbol) + numberOfMoney.toString());
		chargeRecordLayout = contentView.findViewById(R.id.rl_charge_record);
		payLayout = contentView.findViewById(R.id.rl_pay);
		// The title back button uses the same exit as the hardware back key, plus it also finishes
		// ShopCartIndexActivity01.
		backLayout.setOnClickListener(new ChargeSuccessPayClickListener(this));
		chargeRecordLayout.setOnClickListener(view -> returnToCharge());
		// Pay button: with no pending order it falls back to BalanceActivity. The back paths just
		// close in that case.
		payLayout.setOnClickListener(view -> {
				ActivityStack.getInstance().finishActivity(ChargeActivity.class);
				ActivityStack.getInstance().finishActivity(BalanceActivity.class);
				ActivityStack.getInstance().finishActivity(PayActivity.class);
				ActivityStack.getInstance().finishActivity(ShopCartIndexActivity01.class);
				if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(orderSn)) {

					Intent intent = new Intent(context, PayActivity.class);
					intent.putExtra("orderSn", orderSn);
					intent.putExtra("order_id", orderId);
					intent.putExtra("payMark", "1");
					intent.putExtra("type", 1);
					startActivity(intent);
				} else {
					ActivityNavigator.startActivity(context, BalanceActivity.class);
				}
				finish();
			});
	}

	@Override
	protected void initData() {
	}

	/**
	 * Record button: restarts the charge flow. It passes the order ids along when both are
	 * present, so ChargeActivity can continue that order.
	 */
	private void returnToCharge() {
		ActivityStack.getInstance().finishActivity(BalanceActivity.class);
		ActivityStack.getInstance().finishActivity(ChargeActivity.class);
		ActivityStack.getInstance().finishActivity(PayActivity.class);
		ActivityStack.getInstance().finishActivity(ShopCartIndexActivity01.class);
		if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(orderSn)) {
			Bundle bundle = new Bundle();
			bundle.putString("order_id", orderId);
			bundle.putString("orderSn", orderSn);
			ActivityNavigator.startActivity(context, ChargeActivity.class, bundle);
		} else {
			ActivityNavigator.startActivity(context, ChargeActivity.class);
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted. Returning true stops the default back handling,
		// because this code already finishes the activity itself.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityStack.getInstance().finishActivity(ChargeActivity.class);
			ActivityStack.getInstance().finishActivity(BalanceActivity.class);
			ActivityStack.getInstance().finishActivity(PayActivity.class);
			// Unlike the title back button, this path leaves ShopCartIndexActivity01 running.
			if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(orderSn)) {
				Intent intent = new Intent(context, PayActivity.class);
				intent.putExtra("orderSn", orderSn);
				intent.putExtra("order_id", orderId);
				intent.putExtra("payMark", "1");
				intent.putExtra("type", 1);
				startActivity(intent);
			}
			finish();
			return true;
		}
		// Every other key keeps the base activity's behaviour.
		return super.onKeyDown(keyCode, event);
	}

}
