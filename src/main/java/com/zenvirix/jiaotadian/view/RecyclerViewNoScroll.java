/*
 * Ignores the parent's height spec and measures with AT_MOST and a bound far larger than any
 * screen, shifted by two to fit a MeasureSpec's size bits, so every item gets laid out.
 */
package com.zenvirix.jiaotadian.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 不滚动的 RecyclerView：高度展开到全部条目，放在 ScrollView 里使用
 */
public class RecyclerViewNoScroll extends RecyclerView {

    public RecyclerViewNoScroll(Context context) {
        super(context);
    }

    public RecyclerViewNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
