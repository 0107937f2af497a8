package com.zenvirix.jiaotadian.ui.user;

import android.view.View;
import android.widget.PopupWindow;

class RankingPopupDismissListener implements PopupWindow.OnDismissListener{
    final RankingByPlatFormActivity activity;
  
    RankingPopupDismissListener(RankingByPlatFormActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss() {
        activity.vBg.setVisibility(View.GONE);
        activity.relativeYear.setBackgroundResource(2131099948);
        activity.relativeMonth.setBackgroundResource(2131099948);
        activity.relativeDay.setBackgroundResource(2131099948);
    }
}
