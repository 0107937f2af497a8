/*
 * ExpandableListView that, whatever height it is offered, measures itself against a practically
 * unlimited AT_MOST height. It therefore grows to fit every visible group and child instead of
 * scrolling.
 */
package com.zenvirix.jiaotadian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 不滚动的 ExpandableListView：高度展开到全部分组和子项，放在 ScrollView 里使用
 */
public class SuperExpandableListView extends ExpandableListView {

    public SuperExpandableListView(Context context) {
        super(context);
    }

    public SuperExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE is shifted right by two so the size fits in the bits MeasureSpec
        // leaves beside the mode.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
