/*
 * Selects a spec row when it is tapped. The row gets the only highlighted background, becomes the
 * enabled sku, and has its fields passed to the adapter's postItemUpdate. A sku without a cached
 * tier price first takes the price and profit price of the first option in the list given at
 * construction. Focus is then cleared from every quantity input.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.product.SkuOption;

import java.util.List;

class SelectItemClickListener implements View.OnClickListener {
    final SpecSelectAdapter adapter;
    final SpecSelectAdapter.CartViewHolder holder;
    final List items;

    SelectItemClickListener(SpecSelectAdapter adapter, SpecSelectAdapter.CartViewHolder holder, List items) {
        this.adapter = adapter;
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // 添加背景
        for (int i = 0; i < adapter.rowLayouts.size(); i++) {
            adapter.rowLayouts.get(i).setBackground(null);
        }
        // 选中背景
        holder.addRow.setBackgroundResource(R.drawable.ic_count_update_handler);

        // 更新选中状态
        for (int i = 0; i < adapter.items.size(); i++) {
            // Only skus that already have a cached tier price are cleared, so the others keep
            // their flag.
            if (!TextUtils.isEmpty(adapter.items.get(i).getExtra())) {
                adapter.items.get(i).setEnabled(false);
            }
        }
        // This row is enabled after the loop, so it ends up enabled whatever its extra value is.
        holder.item.setEnabled(true);

        // The list refresh is posted instead of run here, so it happens after this click handler
        // returns and after the fields below are set.
        new Handler().post(() -> adapter.notifyDataSetChanged());

        // A sku with no cached tier price takes the first tier's price and profit price.
        if (items != null && !items.isEmpty() && TextUtils.isEmpty(holder.item.getExtra())) {
            // The first list entry is cast to SkuOption, so the list must hold SkuOption objects;
            // a null or empty list leaves extra empty.
            holder.item.setExtra(((SkuOption) items.get(0)).getPrice());
            holder.item.setPriceNote(((SkuOption) items.get(0)).getProfitPrice());
        }

        // 更新UI
        adapter.postItemUpdate(holder.item.getSkuId(), holder.item.getSeckillPrice(), holder.item.getSellPrice(), holder.item.getCoverThumb(), holder.item.getCoverBig(),
                holder.item.getSkuCover(), holder.item.getFirstSpecValueName(), holder.item.getFirstSpecValueId(), holder.item.getBrief(),
                holder.item.getCostPrice(), holder.item.getProfitPrice(), holder.item.getExtra(), holder.item.getPriceNote(), holder.item.getFakePrice(),
                holder.item.getStock());

        // 清除焦点
        for (int i = 0; i < adapter.quantityInputs.size(); i++) {
            adapter.quantityInputs.get(i).clearFocus();
        }
    }
}
