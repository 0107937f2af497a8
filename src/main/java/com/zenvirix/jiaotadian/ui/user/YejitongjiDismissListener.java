/*
 * When the popup closes, hides the vBg view and resets the year, month and day tabs to white,
 * whichever tab opened it.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;
import android.widget.PopupWindow;

import com.zenvirix.jiaotadian.R;

class YejitongjiDismissListener implements PopupWindow.OnDismissListener {
    final YejitongjiCheckGoodsActivity activity;

    YejitongjiDismissListener(YejitongjiCheckGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.vBg.setVisibility(View.GONE);
        activity.relativeYear.setBackgroundResource(R.color.white);
        activity.relativeMonth.setBackgroundResource(R.color.white);
        activity.relativeDay.setBackgroundResource(R.color.white);
    }
}
