/*
 * Fetches one customer's record away from the view code and reports back through the fragment's
 * handler. On success it stores the parsed CustomerInfo on the fragment and sends what 1; on
 * failure it sends what 2 with the response's "msg" text.
 */
package com.zenvirix.modules.smack.fragment;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.modules.smack.model.CustomerInfo;

class DataLoadTask implements Runnable {
	final CustomerInfoPageFragment fragment;

	DataLoadTask(CustomerInfoPageFragment b) {
		fragment = b;
	}

	@Override
	public void run() {
		String json = ApiClient2.getCustomerInfo(fragment.customerId, "0");
		int code = JsonParser.getCode(json);
		Message msg = Message.obtain();
		if (100 == code) {
			CustomerInfo info = new CustomerInfo(json);
			info.parseFromJson();
			// The record is stored before the message is sent, so the handler's what 1 case finds
			// it already set.
			fragment.customerInfo = info;
			msg.what = 1;
		} else {
			msg.what = 2;
			msg.obj = JsonParser.optStringField(json, "msg");
		}
		fragment.handler.sendMessage(msg);
	}
}
