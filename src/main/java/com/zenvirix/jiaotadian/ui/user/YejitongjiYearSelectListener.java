/*
 * Listens to the year picker. A pick hides the background overlay, stores and shows the year,
 * whitens its filter, closes the popup and reloads the goods data.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.window.NumberGridPopup;

class YejitongjiYearSelectListener implements NumberGridPopup.NumberGridListener {
    private final YejitongjiCheckGoodsActivity activity;

    YejitongjiYearSelectListener(YejitongjiCheckGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(Integer selected) {
        activity.vBg.setVisibility(View.GONE);
        activity.year = selected;
        activity.tvYear.setText(String.valueOf(activity.year));
        activity.relativeYear.setBackgroundResource(R.color.white);
        activity.filterWindow.dismiss();
        activity.loadGoodsData();
    }

    @Override
    public void onDismissed() {
        // Clearing the year clears month and day as well, setting all three to 0 and their labels
        // to the placeholder, so the reload runs with all three at 0.
        activity.year = 0;
        activity.month = 0;
        activity.day = 0;
        activity.tvYear.setText("请选择");
        activity.tvMonth.setText("请选择");
        activity.tvDay.setText("请选择");
        activity.filterWindow.dismiss();
        activity.loadGoodsData();
    }
}
