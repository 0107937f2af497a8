/*
 * Binds each WinLotteryPage row to the win_lottery_layout item, showing the user, the time text
 * and the amount; CarnivalFragment uses it for both the winner list and the coupon list.
 */
package com.zenvirix.jiaotadian.ui.carnival;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;

import java.util.List;

/**
 * 显示中奖用户的名字、时间和金额
 */

public class CarnivalAdapter extends BaseQuickAdapter<WinLotteryPage, BaseViewHolder> {
    public CarnivalAdapter(List<WinLotteryPage> data) {
        super(R.layout.win_lottery_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WinLotteryPage item) {
        helper.setText(R.id.user_name, item.getUser());
        helper.setText(R.id.date, item.getUseTimeView());
        // The amount gets a currency suffix, so "5" is shown as "5元".
        helper.setText(R.id.coupon_amount, String.format("%s元", item.getCouponAmount()));
    }
}
