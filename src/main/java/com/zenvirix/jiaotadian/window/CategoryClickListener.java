/*
 * Handles the confirm tap on the category popup: it checks that a top category and a subcategory
 * are both chosen, toasting a prompt for whichever is missing first, and only then passes both
 * id/name pairs to the listener and closes the popup.
 */
package com.zenvirix.jiaotadian.window;

import android.text.TextUtils;
import android.view.View;

import app.common.ToastUtils;

class CategoryClickListener implements View.OnClickListener {
	final CategoryPopupWindow popupWindow;
	CategoryClickListener(CategoryPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(popupWindow.selectedId)) {
			ToastUtils.showToast(popupWindow.context, "请选择大类别");
		} else {
			if (TextUtils.isEmpty(popupWindow.selectedSubId)) {
				ToastUtils.showToast(popupWindow.context, "请选择子类别");
			} else {
				popupWindow.listener.onCategorySelected(popupWindow.selectedId, popupWindow.selectedName, popupWindow.selectedSubId, popupWindow.selectedSubName);
				popupWindow.dismiss();
			}
		}
	}
}
