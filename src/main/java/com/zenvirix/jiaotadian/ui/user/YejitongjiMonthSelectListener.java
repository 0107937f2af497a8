/*
 * Listens to the month picker. A pick hides the background overlay, stores and shows the month,
 * and whitens its filter, then closes the popup and reloads.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.window.NumberGridPopup;

class YejitongjiMonthSelectListener implements NumberGridPopup.NumberGridListener {
    private final YejitongjiCheckGoodsActivity activity;

    YejitongjiMonthSelectListener(YejitongjiCheckGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(Integer selected) {
        activity.vBg.setVisibility(View.GONE);
        activity.month = selected;
        activity.tvMonth.setText(String.valueOf(activity.month));
        activity.filterWindow.dismiss();
        activity.relativeMonth.setBackgroundResource(R.color.white);
        activity.loadGoodsData();
    }

    @Override
    public void onDismissed() {
        // Clearing the month also clears the day, so no day filter is left behind without a month.
        // Both labels return to the placeholder before the reload.
        activity.month = 0;
        activity.day = 0;
        activity.tvMonth.setText("请选择");
        activity.tvDay.setText("请选择");
        activity.filterWindow.dismiss();
        activity.loadGoodsData();
    }
}
