/*
 * Recharge failure screen: the back key closes any ChargeActivity and BalanceActivity left in the
 * ActivityStack, and the return button closes them too, opens a fresh ChargeActivity and finishes
 * this screen.
 */
package com.zenvirix.jiaotadian.charge;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;

import app.common.ActivityNavigator;

/**
 * @Description: 充值失败页面
 */
public class ChargeFailActivity extends BaseActivity {

	/**
	 * Set in createContentView and used by navigateHome to start the new activity.
	 */
	private Context context;
	private RelativeLayout returnHomeLayout;

	@Override
	protected void initViews() {
		hideLoading();
		titleText.setText("");
		returnHomeLayout = contentView.findViewById(R.id.btn_return_charge_home);
		returnHomeLayout.setOnClickListener(v -> {
			navigateHome();
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Both earlier screens are closed, then super still handles the key as usual.
			ActivityStack.getInstance().finishActivity(ChargeActivity.class);
			ActivityStack.getInstance().finishActivity(BalanceActivity.class);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 重新打开充值页面
	 */
	private void navigateHome() {
		// Old instances are closed before starting, so only the new ChargeActivity remains in the
		// stack.
		ActivityStack.getInstance().finishActivity(BalanceActivity.class);
		ActivityStack.getInstance().finishActivity(ChargeActivity.class);
		ActivityNavigator.startActivity(context, ChargeActivity.class);
		finish();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected View createContentView() {
		context = this;
		contentView = View.inflate(context, R.layout.activity_charge_fail, null);
		ButterKnife.bind(this, contentView);
		return contentView;
	}

}
