/*
 * Runs whenever the ranking filter popup closes, by any path. It hides the dim background view and
 * sets the year, month and day rows to the same color resource, so none of the three rows keeps a
 * different background.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;
import android.widget.PopupWindow;
import com.zenvirix.jiaotadian.R;

class RankingPopupDismissListener implements PopupWindow.OnDismissListener{
    final RankingByPlatFormActivity activity;
  
    RankingPopupDismissListener(RankingByPlatFormActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss() {
        activity.vBg.setVisibility(View.GONE);
        activity.relativeYear.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
        activity.relativeMonth.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
        activity.relativeDay.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
    }
}
