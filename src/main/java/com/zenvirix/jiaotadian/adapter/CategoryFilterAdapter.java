/*
 * Binds one filter tag cell: the tag name in coloured text on a selected or default background,
 * sized by the fillWidth mode chosen at construction. In full-width mode, which
 * CategoryAllFilterAdapter uses, the label stretches across the cell, ellipsizes at the end and
 * uses 12 sp text. Otherwise it wraps its content at 10 sp.
 */
package com.zenvirix.jiaotadian.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.tag.CategoryTag;

import java.util.List;

public class CategoryFilterAdapter extends BaseQuickAdapter<CategoryTag, BaseViewHolder> {

    private boolean fillWidth;

    public CategoryFilterAdapter(List<CategoryTag> list, boolean fillWidth) {
        super(R.layout.layout_category_filter_tag_cell, list);
        this.fillWidth = fillWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryTag item) {
        TextView textView = helper.getView(R.id.text_filter);
        textView.setText(item.getTagName());

        // The look follows the tag's own isSelected flag at bind time, so a changed flag shows
        // only after the cell is rebound.
        if (item.isSelected()) {
            textView.setTextColor(Color.parseColor("#993300"));
            textView.setBackgroundResource(R.drawable.button_category_filter_selected);
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackgroundResource(R.drawable.button_category_filter_default);
        }

        // The cast assumes the label sits inside a RelativeLayout in the cell layout; any other
        // parent type throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        if (fillWidth) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // The single-argument setTextSize uses sp units.
            textView.setTextSize(12);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setTextSize(10);
        }
        textView.setLayoutParams(layoutParams);
    }
}
