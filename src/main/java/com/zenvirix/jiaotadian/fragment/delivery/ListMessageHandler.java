package com.zenvirix.jiaotadian.fragment.delivery;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * 消息处理器
 * 处理数据加载完成后的UI更新
 */
class ListMessageHandler extends Handler {


	/**
	 * Runs on the thread whose looper created it; loadHandler is built as a field, so messages
	 * land on that thread.
	 */
	private final CustomerListFragment owner;

	ListMessageHandler(CustomerListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A refresh or search started after this load, so its result is dropped.
		if (msg.arg1 != owner.loadNumber) return;
		switch (msg.what) {
			case 1: // 加载成功
				// hideLoading runs on every success, and showData calls it again on the first
				// load.
				owner.hideLoading(); // 隐藏加载动画
				owner.showData(); // 显示数据
				break;
			case 2: // 加载失败
				// A null or empty message falls back to the generic failure text.
				if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString())) {
					owner.showError("加载失败");
				}else{
					owner.showError(msg.obj.toString());
				}
				break;
		}
	}
}
