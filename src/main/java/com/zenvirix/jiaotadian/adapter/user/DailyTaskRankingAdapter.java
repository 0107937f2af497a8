/*
 * Binds DailyTaskRankingItem objects into layout_daily_task_ranking_adapter rows through
 * BaseQuickAdapter, which inflates the layout and calls convert for each visible item.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.bean.DailyTaskRankingItem;

import java.util.List;

public class DailyTaskRankingAdapter extends BaseQuickAdapter<DailyTaskRankingItem, BaseViewHolder> {
    private Context context;

    public DailyTaskRankingAdapter(Context context, List<DailyTaskRankingItem> data) {
        super(R.layout.layout_daily_task_ranking_adapter, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyTaskRankingItem item) {
        helper.setText(R.id.ranking_txt, item.getRank());
        helper.setText(R.id.title_tv, item.getName());
    }
}
