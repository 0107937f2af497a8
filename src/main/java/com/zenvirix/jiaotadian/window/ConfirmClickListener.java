/*
 * Confirm handler for TimeRangePopupWindow. With no cell chosen it shows a toast and keeps the
 * popup open; otherwise it reports the choice and dismisses.
 */
package com.zenvirix.jiaotadian.window;

import android.text.TextUtils;
import android.view.View;

import app.common.ToastUtils;

class ConfirmClickListener implements View.OnClickListener {
    final TimeRangePopupWindow popup;

    ConfirmClickListener(TimeRangePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(popup.selectedValue)) {
            ToastUtils.showToast(popup.context, "请选择时间段");
        } else {
            // selectedValue holds a grid position as text, so "2" is reported as 2.
            popup.callback.onSelect(popup.confirmButton.getId(), Integer.valueOf(popup.selectedValue));
            popup.dismiss();
        }
    }
}
