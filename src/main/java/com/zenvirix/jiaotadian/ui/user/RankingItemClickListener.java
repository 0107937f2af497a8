/*
 * Opens ScoreRankingActivity from a tapped ranking row. The year is always passed, and month and
 * day are added as the row narrows: position 3 ranks by year, 2 by month and 1 by day. Position 0
 * and any other position start nothing, so the intent built above is dropped.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class RankingItemClickListener
implements BaseQuickAdapter.OnItemClickListener {
    final DailyTaskActivity activity;

    RankingItemClickListener(DailyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this.activity.context, ScoreRankingActivity.class);
        intent.putExtra("year", activity.year);
        // default is written first but still only matches positions other than 1 to 3; label order
        // does not affect which case runs.
        switch (position) {
            default:
                break;
            case 3:
                this.activity.startActivity(intent);
                return;
            case 2:
                intent.putExtra("month", activity.month);
                this.activity.startActivity(intent);
                return;
            case 1:
                intent.putExtra("month", activity.month);
                intent.putExtra("day", activity.day);
                this.activity.startActivity(intent);
                return;
        }
    }
}
