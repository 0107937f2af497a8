/*
 * Runnable that fetches the refund detail for the activity's order. For code 100 it stores the
 * parsed RefundDetailInfo on the activity and posts message 0 to refreshHandler; otherwise it
 * posts 1.
 */
package com.zenvirix.jiaotadian.model.user;

import android.os.Message;

import com.zenvirix.jiaotadian.api.OrderApi;

/**
 * 网络请求：详情数据接口；
 */
class DetailLoadTask implements Runnable {
	final RefundDetailActivity activity;

	DetailLoadTask(RefundDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		Message msg=Message.obtain();
		String json=OrderApi.getCancelInfo(activity.orderSn);
		RefundDetailInfo info=new RefundDetailInfo(json);
		if( 100==info.getCode() ){
			msg.what=0;
			// refundInfo is assigned before the message is sent, so updateView, run by
			// RefundHandler for message 0, already sees the parsed data.
			activity.refundInfo=info.parse();
		}else {
			msg.what=1;
		}
		activity.refreshHandler.sendMessage(msg);
	}
}
