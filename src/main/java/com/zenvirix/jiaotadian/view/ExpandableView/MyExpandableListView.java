/*
 * Replaces the height spec with AT_MOST and a bound far larger than any screen, so every visible
 * group and child row is measured and the list's height grows as groups expand. The shift by two
 * keeps the bound within a MeasureSpec's size bits.
 */
package com.zenvirix.jiaotadian.view.ExpandableView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 不滚动的 ExpandableListView：高度展开到全部分组和子项，放在列表条目或 ScrollView 里使用
 */
public class MyExpandableListView extends ExpandableListView {

    public MyExpandableListView(Context context) {
        super(context);
    }

    public MyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
