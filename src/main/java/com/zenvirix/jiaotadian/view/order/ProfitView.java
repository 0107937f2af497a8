package com.zenvirix.jiaotadian.view.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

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
}
