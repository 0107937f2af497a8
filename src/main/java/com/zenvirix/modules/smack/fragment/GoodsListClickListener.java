/*
 * Click handler that opens the customer's purchased-goods list. It passes the phone number,
 * customer id and buyer type in a Bundle, under the keys each target class defines.
 */
package com.zenvirix.modules.smack.fragment;

import android.os.Bundle;
import android.view.View;

import app.common.ActivityNavigator;

import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;
import com.zenvirix.jiaotadian.ui.order.CustomerBuyGoodsListActivity;

class GoodsListClickListener implements View.OnClickListener {
	final CustomerInfoPageFragment fragment;

	GoodsListClickListener(CustomerInfoPageFragment b) {
		fragment = b;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString(CustomerBuyGoodsListActivity.PHONE_KEY, fragment.customerInfo.getMobilePhone());
		bundle.putString(CustomerInfoDialogFragment.CUSTOMER_ID_KEY, fragment.customerId);
		// buyerType goes under the platform id key defined by OrderListFragment.
		bundle.putInt(OrderListFragment.PLATFORM_ID_KEY, fragment.buyerType);
		ActivityNavigator.startActivity(fragment.context, CustomerBuyGoodsListActivity.class, bundle);
	}
}
