/*
 * Click handler that opens the phone dialer with the loaded customer's mobile number, or shows a
 * toast when the number is empty.
 */
package com.zenvirix.modules.smack.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.common.ToastUtils;

class DialClickListener implements View.OnClickListener {
	final CustomerInfoPageFragment fragment;

	DialClickListener(CustomerInfoPageFragment b) {
		fragment = b;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(fragment.customerInfo.getMobilePhone())) {
			ToastUtils.showToast(fragment.context, "号码为空");
			return;
		}
		Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.customerInfo.getMobilePhone()));
		// NEW_TASK lets startActivity work when the fragment's context is not an Activity.
		tel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		fragment.context.startActivity(tel);
	}
}
