/*
 * Applies a year picked in the NumberGridPopup to the ranking filter. A pick hides the dim
 * background, stores and shows the year, resets the year row background, closes the popup and
 * reloads the ranking.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.window.NumberGridPopup;

class YearSelectListener implements NumberGridPopup.NumberGridListener{
    final RankingByPlatFormActivity activity;
    
    YearSelectListener(RankingByPlatFormActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(Integer item) {
        activity.vBg.setVisibility(View.GONE);
        activity.selectedYear = item;
        activity.yearTv.setText(String.valueOf(activity.selectedYear));
        activity.relativeYear.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
        activity.filterPopup.dismiss();
        activity.refreshRanking();
    }
    
    @Override
    public void onDismissed() {
        // Dismissing without a pick resets month and day as well, so no lower-level choice
        // survives without a year. All three labels return to the placeholder text before the
        // reload.
        activity.selectedYear = 0;
        activity.selectedMonth = 0;
        activity.selectedDay = 0;
        activity.yearTv.setText("请选择");
        activity.monthTv.setText("请选择");
        activity.dayTv.setText("请选择");
        activity.filterPopup.dismiss();
        activity.refreshRanking();
    }
}
