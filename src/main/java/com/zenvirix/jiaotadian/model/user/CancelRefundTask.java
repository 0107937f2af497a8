/*
 * Runnable that sends the refund-cancel request for the activity's customer and order. It then
 * reports the outcome to the activity's refreshHandler as message 4 for code 100, or 5 for
 * anything else.
 */
package com.zenvirix.jiaotadian.model.user;

import android.os.Message;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;

/**
 * 网络请求：撤销申请接口；
 */
class CancelRefundTask implements Runnable {
	final RefundDetailActivity activity;

	CancelRefundTask(RefundDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		Message msg=Message.obtain();
		String json=OrderApi.refundCancel(activity.customerId, activity.orderSn);
		int resultCode=JsonParser.getCode(json);
		// Only 100 counts as success. For 4, RefundHandler shows the cancel-success toast and
		// closes the activity.
		if( resultCode==100 ){
			msg.what=4;
		}else {
			msg.what=5;
		}
		activity.refreshHandler.sendMessage(msg);
	}
}
