/*
 * Passed to every FlowAdapter.getView call so the tag view can be created against its
 * TagFlowLayout.
 */
package com.zenvirix.jiaotadian.view.flowlayout;

/**
 * 类描述：交给 FlowAdapter.getView 的标签所在布局
 */
public class FlowViewHolder {
    public final TagFlowLayout parent;

    FlowViewHolder(TagFlowLayout parent) {
        this.parent = parent;
    }
}
