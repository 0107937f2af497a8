/*
 * Puts every ranking filter back to its default when clicked. The date returns to the activity's
 * current day, the operation filter to "0" with the all-departments label, and the platform to the
 * first list entry, or to platform 1 when the list is null or empty. It then clears the checked
 * flag of every operation and platform item, redraws the filter adapter and reloads the ranking,
 * so the screen shows the defaults at once.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

class FilterResetClickListener implements View.OnClickListener {
    final RankingByPlatFormActivity activity;

    FilterResetClickListener(RankingByPlatFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 重置所有筛选条件到默认状态
        activity.selectedYear = activity.currentYear;
        activity.selectedMonth = activity.currentMonth;
        activity.selectedDay = activity.currentDay;
        activity.yearTv.setText(activity.selectedYear + "");
        activity.monthTv.setText(activity.selectedMonth + "");
        activity.dayTv.setText(activity.selectedDay + "");
        activity.selectedOperationId = "0";
        activity.tvOperation.setText("全部运营部");
        // 平台列表有数据时重置平台为列表第一项
        if (activity.platformList != null && !activity.platformList.isEmpty()) {
            activity.selectedPlatformId = activity.platformList.get(0).getPlatformId();
            // A first entry whose id is 0 is labelled with the all-platforms text instead of its
            // own name.
            activity.tvPlatform.setText(activity.selectedPlatformId == 0 ? "全部平台" : activity.platformList
                    .get(0).getPlatformName());
        } else {
            activity.selectedPlatformId = 1;
            activity.tvPlatform.setText("轻雲");
        }
        activity.cancelBg();
        if (activity.operationList != null && activity.operationList.size() != 0) {
            for (int i = 0; i < activity.operationList.size(); i++) {
                activity.operationList.get(i).setChecked(false);
            }
        }
        if (activity.platformList != null && activity.platformList.size() != 0) {
            for (int i = 0; i < activity.platformList.size(); i++) {
                activity.platformList.get(i).setChecked(false);
            }
        }
        activity.filterAdapter.notifyDataSetChanged();
        activity.refreshRanking();
    }
}
