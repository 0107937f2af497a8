/*
 * Makes a row the selected SKU when its selectLayout is clicked. It highlights that row, leaves
 * its item as the only enabled one among items holding a price in extra, and broadcasts the
 * selection through the adapter's postItemEvent. It then clears focus from every tracked quantity
 * input.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.product.SkuOption;

import java.util.List;

class ItemSelectListener implements View.OnClickListener {

    final List tags;
    final SpecEditAdapter.ViewHolder holder;
    final SpecEditAdapter adapter;

    ItemSelectListener(SpecEditAdapter adapter, SpecEditAdapter.ViewHolder holder, List tags) {
        this.adapter = adapter;
        this.holder = holder;
        this.tags = tags;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < adapter.rowLayouts.size(); i++) {
            adapter.rowLayouts.get(i).setBackground(null);
        }
        holder.selectLayout.setBackgroundResource(R.mipmap.addlist_cor);

        for (int i = 0; i < adapter.items.size(); i++) {
            // Items with an empty extra keep their enabled flag, and the clicked item is enabled
            // afterwards even if its own extra is empty.
            if (!TextUtils.isEmpty(adapter.items.get(i).getExtra())) {
                adapter.items.get(i).setEnabled(false);
            }
        }
        holder.item.setEnabled(true);
        // Posted rather than called directly, so the rebind happens after this click handler
        // returns.
        new Handler().post(() -> adapter.notifyDataSetChanged());

        // Seeds extra and priceNote from the first ladder tier only while extra is still empty, so
        // a tier chosen earlier is kept.
        if (tags != null && !tags.isEmpty() && TextUtils.isEmpty(holder.item.getExtra())) {
            holder.item.setExtra(((SkuOption) tags.get(0)).getPrice());
            holder.item.setPriceNote(((SkuOption) tags.get(0)).getProfitPrice());
        }
        adapter.postItemEvent(holder.item.getSkuId(), holder.item.getSeckillPrice(),
                holder.item.getSellPrice(), holder.item.getCoverThumb(), holder.item.getCoverBig(),
                holder.item.getSkuCover(), holder.item.getFirstSpecValueName(),
                holder.item.getFirstSpecValueId(), holder.item.getBrief(), holder.item.getCostPrice(),
                holder.item.getProfitPrice(), holder.item.getExtra(), holder.item.getPriceNote(),
                holder.item.getFakePrice());

        for (int i = 0; i < adapter.priceInputs.size(); i++) {
            adapter.priceInputs.get(i).clearFocus();
        }
    }
}
