/*
 * Click listener for DeliveryMethodDialogFragment's pager. On any page after the first it steps
 * back one page, and on page 0 it hides the dialog rather than dismissing it.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.view.View;

class PreviousOrHideClickListener implements View.OnClickListener {


	private final DeliveryMethodDialogFragment owner;

	PreviousOrHideClickListener(DeliveryMethodDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 不在第一页时回到上一页，否则隐藏弹窗
		if (owner.viewPager.getCurrentItem() != 0) {
			owner.viewPager.setCurrentItem(owner.viewPager.getCurrentItem() - 1);
		}else{
			owner.getDialog().hide();
		}
	}
}
