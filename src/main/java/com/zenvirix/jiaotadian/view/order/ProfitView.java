/*
 * LinearLayout that lists an order's profit entries one TextView per entry, rebuilt from scratch
 * on every setModel call.
 */
package com.zenvirix.jiaotadian.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.order.ProfitInfo;

/**
 * 订单详情里的利润信息区（内容由页面填入）
 */
public class ProfitView extends LinearLayout {

    public ProfitView(Context context) {
        super(context);
    }

    public ProfitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One line per profit entry of the order (name and profit), when the order shows its profit.
     */
    public void setModel(ProfitInfo profit) {
        // Old lines are removed first, so a model that is null, not shown or has no list clears
        // the view instead of leaving stale entries.
        removeAllViews();
        setOrientation(VERTICAL);
        // Only an isShowProfit value of exactly 1 shows anything.
        if (profit == null || profit.getIsShowProfit() != 1 || profit.getProfitList() == null) {
            return;
        }
        for (ProfitInfo item : profit.getProfitList()) {
            TextView line = new TextView(getContext());
            // Each line is the entry's name, two spaces, then its getOrderProfitView value.
            line.setText(item.getName() + "  " + item.getOrderProfitView());
            addView(line);
        }
    }
}
