package com.zenvirix.jiaotadian.charge;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds each balance item's label and value into the row layout.
 */
class BalanceItemAdapter extends BaseQuickAdapter<BalanceActivity.BalanceItem, BaseViewHolder> {
    final BalanceActivity activity;

    BalanceItemAdapter(BalanceActivity activity, int layoutResId, List list) {
        super(layoutResId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, BalanceActivity.BalanceItem item) {
        holder.setText(2131298391, item.getDesc());
        holder.setText(2131298390, item.getTitle());
    }
}
