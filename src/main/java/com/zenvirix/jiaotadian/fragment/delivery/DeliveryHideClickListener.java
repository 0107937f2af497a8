/*
 * Taps hide the delivery dialog without dismissing it. They do nothing when the fragment has no
 * dialog yet, or has none any more.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.view.View;

/**
 * Hides the delivery dialog when its background is tapped, if a dialog exists.
 */
class DeliveryHideClickListener implements View.OnClickListener {
	private final DeliveryMethodDialogFragment owner;

	DeliveryHideClickListener(DeliveryMethodDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 安全地隐藏弹窗（仅隐藏，不关闭）
		if (owner.getDialog() != null) {
			owner.getDialog().hide();
		}
	}
}
