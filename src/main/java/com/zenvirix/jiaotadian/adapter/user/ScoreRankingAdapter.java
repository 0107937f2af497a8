/*
 * Shows a salesman score ranking, numbering rows by layout position and alternating the same two
 * background colors that CustomerListAdapter2 uses.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.SalesmanRankInfo;

import java.util.List;

public class ScoreRankingAdapter extends BaseQuickAdapter<SalesmanRankInfo, BaseViewHolder> {

    private Context context;

    public ScoreRankingAdapter(Context context, List<SalesmanRankInfo> items) {
        super(R.layout.layout_score_ranking_adapter, items);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesmanRankInfo item) {
        // The rank is the layout position plus one: the row at position 0 shows 1, and the row at
        // position 4 shows 5.
        helper.setText(R.id.num_tv, String.valueOf(helper.getLayoutPosition() + 1));
        // The name and the phone number are concatenated with nothing between them.
        helper.setText(R.id.name_and_phone_tv, item.getSalesmanName() + item.getSalesmanTel());
        helper.setText(R.id.depart_tv, item.getDepartmentName());
        helper.setText(R.id.score_tv, item.getScore());
        // Even layout positions (ranks 1, 3, 5) use color_customer_list_adapter2, and odd
        // positions use the other color.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.getView(R.id.item_linear).setBackgroundColor(context.getResources().getColor(R.color.color_customer_list_adapter2));
        } else {
            helper.getView(R.id.item_linear).setBackgroundColor(context.getResources().getColor(R.color.color_car4s_choose_address_adapter_3));
        }

    }

}
