/*
 * Turns a tap on a ranking cell into a ScoreRankingActivity launch. It copies the host activity's
 * year, month and day fields into extras and sends 0 for any part finer than the tapped period.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A ranking cell opens the points ranking of its period: 本日 (position 1) sends the day, 本月 (2)
 * the month, 本年 (3) only the year; 我的积分 (0) opens nothing.
 */
class DailyRankingItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final DailyTaskActivity activity;

    DailyRankingItemClickListener(DailyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == 0) {
            return;
        }
        Intent intent = new Intent(activity, ScoreRankingActivity.class);
        intent.putExtra("year", activity.year);
        // Position 2 passes 2 <= 2, so the month is kept, and fails position == 1, so the day is
        // 0. Position 3 fails both checks and sends month 0 and day 0.
        intent.putExtra("month", position <= 2 ? activity.month : 0);
        intent.putExtra("day", position == 1 ? activity.day : 0);
        activity.startActivity(intent);
    }
}
