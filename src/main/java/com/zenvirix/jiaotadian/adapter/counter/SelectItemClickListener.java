package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.data.product.SkuItem;
import com.zenvirix.jiaotadian.data.product.SkuOption;

import java.util.List;

/**
 * Selects this row: it moves the highlight, marks only this sku as selected, fills in a default
 * option and refreshes the shared views.
 */
class SelectItemClickListener implements View.OnClickListener {
    final SpecSelectAdapter adapter;
    final SpecSelectAdapter.ItemHolder holder;
    final List items;

    SelectItemClickListener(SpecSelectAdapter adapter, SpecSelectAdapter.ItemHolder holder, List items) {
        this.adapter = adapter;
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // 添加背景
        for (int i = 0; i < adapter.backgroundViews.size(); i++) {
            adapter.backgroundViews.get(i).setBackground(null);
        }
        // 选中背景
        holder.itemView.setBackgroundResource(2131231782);

        // 更新选中状态
        for (int i = 0; i < adapter.skuItems.size(); i++) {
            // Only skus that already have a selected value are cleared, so skus with an empty
            // value keep their flag.
            if (!TextUtils.isEmpty(((SkuItem) adapter.skuItems.get(i)).getSelectedValue())) {
                ((SkuItem) adapter.skuItems.get(i)).setSelected(false);
            }
        }
        holder.sku.setSelected(true);

        // The list refresh is posted so it runs after this click finishes, not inside it.
        new Handler().post(() -> adapter.notifyDataSetChanged());

        // A sku with no chosen option takes the first option, with the option's image URL stored
        // as its selected name.
        if (items != null && !items.isEmpty() && TextUtils.isEmpty(holder.sku.getSelectedValue())) {
            holder.sku.setSelectedValue(((SkuOption) items.get(0)).getValue());
            holder.sku.setSelectedName(((SkuOption) items.get(0)).getImageUrl());
        }

        // 更新UI
        adapter.updateSkuViews(holder.sku.getPrice(), holder.sku.getImageUrl(), holder.sku.getCoverUrl(),
                holder.sku.getGroupId(), holder.sku.getFreight(), holder.sku.getLabel(), holder.sku.getSpecName(),
                holder.sku.getSpecValue(), holder.sku.getId(), holder.sku.getCount(), holder.sku.getStockText(),
                holder.sku.getSelectedValue(), holder.sku.getSelectedName(), holder.sku.getSelectedImage(),
                holder.sku.getDescription());

        // 清除焦点
        for (int i = 0; i < adapter.focusViews.size(); i++) {
            adapter.focusViews.get(i).clearFocus();
        }
    }
}
