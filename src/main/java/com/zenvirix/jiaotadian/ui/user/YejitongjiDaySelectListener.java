/*
 * Listens to the day picker popup. A pick stores and shows the day and whitens the day filter's
 * background. Dismissing without a pick resets the day to 0 and the label to the placeholder. Both
 * paths close the filter window and reload the goods data with the new filters.
 */
package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.window.NumberGridPopup;

class YejitongjiDaySelectListener implements NumberGridPopup.NumberGridListener {
    private final YejitongjiCheckGoodsActivity activity;

    YejitongjiDaySelectListener(YejitongjiCheckGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(Integer selected) {
        activity.day = selected;
        activity.tvDay.setText(String.valueOf(activity.day));
        activity.filterWindow.dismiss();
        activity.relativeDay.setBackgroundResource(R.color.white);
        activity.loadGoodsData();
    }

    @Override
    public void onDismissed() {
        activity.day = 0;
        activity.tvDay.setText("请选择");
        activity.filterWindow.dismiss();
        activity.loadGoodsData();
    }
}
