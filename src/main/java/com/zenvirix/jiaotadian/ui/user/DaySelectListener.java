/*
 * Applies a day picked in the NumberGridPopup to RankingByPlatFormActivity and reloads the
 * ranking. A pick stores and shows the day, closes the popup and resets the day row background.
 * Dismissing without a pick sets the day to 0 and the label to the placeholder text.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.window.NumberGridPopup;

class DaySelectListener implements NumberGridPopup.NumberGridListener{
    final RankingByPlatFormActivity activity;
    
    DaySelectListener(RankingByPlatFormActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(Integer item) {
        activity.selectedDay = item;
        activity.dayTv.setText(String.valueOf(activity.selectedDay));
        activity.filterPopup.dismiss();
        activity.relativeDay.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
        activity.refreshRanking();
    }
    
    @Override
    public void onDismissed() {
        activity.selectedDay = 0;
        activity.dayTv.setText("请选择");
        activity.filterPopup.dismiss();
        activity.refreshRanking();
    }
}
