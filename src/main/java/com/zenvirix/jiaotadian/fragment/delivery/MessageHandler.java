/*
 * Handler for WealthPagerDialogFragment whose switch has no cases, so every message it receives
 * has no effect.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.os.Handler;
import android.os.Message;

/**
 * 消息处理器
 * 目前不处理任何消息类型
 */
class MessageHandler extends Handler {

	private final WealthPagerDialogFragment owner;

	MessageHandler(WealthPagerDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		}
	}
}
