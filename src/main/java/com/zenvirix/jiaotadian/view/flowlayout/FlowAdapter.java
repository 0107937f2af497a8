/*
 * Supplies the data for a TagFlowLayout, which asks getCount for the number of tags and getView
 * for each one.
 */
package com.zenvirix.jiaotadian.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * 类描述：TagFlowLayout 的数据适配器，每条数据生成一个标签
 */
public abstract class FlowAdapter<T> {
    private final List<T> data;

    public FlowAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        // A null list counts as empty, so the layout adds no tags; getItem does no such check.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * @param holder   标签所在的布局
     * @param position 数据位置
     * @param t        数据
     * @return 标签视图
     */
    public abstract View getView(FlowViewHolder holder, int position, T t);
}
