/*
 * Applies a month picked in the NumberGridPopup to the ranking filter. A pick hides the dim
 * background, stores and shows the month, closes the popup, resets the month row background and
 * reloads.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.window.NumberGridPopup;

class MonthSelectListener implements NumberGridPopup.NumberGridListener {
    final RankingByPlatFormActivity activity;
    
    MonthSelectListener(RankingByPlatFormActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(Integer item) {
        activity.vBg.setVisibility(View.GONE);
        activity.selectedMonth = item;
        activity.monthTv.setText(String.valueOf(activity.selectedMonth));
        activity.filterPopup.dismiss();
        activity.relativeMonth.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
        activity.refreshRanking();
    }
    
    @Override
    public void onDismissed() {
        // Clearing the month also clears the day, so no day stays selected without a month. Both
        // labels go back to the placeholder before the reload.
        activity.selectedMonth = 0;
        activity.selectedDay = 0;
        activity.monthTv.setText("请选择");
        activity.dayTv.setText("请选择");
        activity.filterPopup.dismiss();
        activity.refreshRanking();
    }
}
