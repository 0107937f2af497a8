/*
 * Click listener that does nothing. Setting it makes the view clickable, so taps are consumed
 * there instead of reaching views beneath.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
	private final DeliveryMethodDialogFragment owner;

	NoopClickListener(DeliveryMethodDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 这里什么都不做，只消费点击事件
	}
}
