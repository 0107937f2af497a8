package com.zenvirix.jiaotadian.ui.user;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.window.SelectWindow;

/**
 * Picking a day reloads the data; clearing only resets the day, to 0.
 */
class YejitongjiDaySelectListener implements SelectWindow.OnSelectListener {
    private final YejitongjiCheckGoodsActivity activity;

    YejitongjiDaySelectListener(YejitongjiCheckGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Integer selected) {
        activity.day = selected;
        activity.tvDay.setText(String.valueOf(activity.day));
        activity.filterWindow.dismiss();
        activity.relativeDay.setBackgroundResource(R.color.white);
        activity.loadGoodsData();
    }

    @Override
    public void onClear() {
        activity.day = 0;
        activity.tvDay.setText("请选择");
        activity.filterWindow.dismiss();
        activity.loadGoodsData();
    }
}
