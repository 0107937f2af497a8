package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.bean.DailyTaskRankingItem;

import java.util.List;

/**
 * Binds each ranking item's rank and name into the row layout passed to the base adapter; no other
 * per-row state is kept.
 */
public class DailyTaskRankingAdapter extends BaseQuickAdapter<DailyTaskRankingItem, BaseViewHolder> {
    private Context context;

    public DailyTaskRankingAdapter(Context context, List<DailyTaskRankingItem> data) {
        super(2131493089, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyTaskRankingItem item) {
        helper.setText(2131297844, item.getRank());
        helper.setText(2131298298, item.getName());
    }
}
