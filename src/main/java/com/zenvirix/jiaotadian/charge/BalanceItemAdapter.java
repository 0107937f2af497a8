/*
 * Binds each BalanceActivity.BalanceItem to one row of the balance grid. The item's description
 * and title go into the two text views of the given layout.
 */
package com.zenvirix.jiaotadian.charge;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.zenvirix.jiaotadian.R;
import java.util.List;

class BalanceItemAdapter extends BaseQuickAdapter<BalanceActivity.BalanceItem, BaseViewHolder> {
    final BalanceActivity activity;

    BalanceItemAdapter(BalanceActivity activity, int layoutResId, List list) {
        super(layoutResId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, BalanceActivity.BalanceItem item) {
        // The description fills the caption view and the title fills the value view.
        holder.setText(R.id.tv_can_withdrawal_t, item.getDesc());
        holder.setText(R.id.tv_can_withdrawal, item.getTitle());
    }
}
