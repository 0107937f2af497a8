package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.model.user.SalesmanRankInfo;

import java.util.List;

/**
 * Ranking rows; the rank shown is the layout position plus one, so position 0 shows "1".
 */
public class ScoreRankingAdapter extends BaseQuickAdapter<SalesmanRankInfo, BaseViewHolder> {

    private Context context;

    public ScoreRankingAdapter(Context context, List<SalesmanRankInfo> items) {
        super(2131493442, items);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesmanRankInfo item) {
        helper.setText(2131297693, String.valueOf(helper.getLayoutPosition() + 1));
        // Name and phone are joined with no separator.
        helper.setText(2131297628, item.getSalesmanName() + item.getSalesmanTel());
        helper.setText(2131296704, item.getDepartmentName());
        helper.setText(2131298023, item.getScore());
        // Alternates the row background by the parity of the layout position, the same way
        // CustomerListAdapter2 does.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.getView(2131297180).setBackgroundColor(context.getResources().getColor(2131099674));
        } else {
            helper.getView(2131297180).setBackgroundColor(context.getResources().getColor(2131099948));
        }

    }

}
