/*
 * Reacts to each edit of a row's quantity input. It strips a leading zero, copies the text into
 * the item's display price for items that are not limited, recomputes the price tier when the
 * count is non-empty, and posts an item event built from the item's fields.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class QuantityWatcher implements TextWatcher {
    final SpecEditAdapter adapter;
    final SpecEditAdapter.ViewHolder holder;

    QuantityWatcher(SpecEditAdapter adapter, SpecEditAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        int textLength = text.length();
        // One zero is removed per call, but setText runs this watcher again while it is attached,
        // so "007" becomes "07" and then "7"; the caret is placed after the first character.
        if (textLength > 1 && text.startsWith("0")) {
            this.holder.quantityInput.setText(text.substring(1, textLength));
            this.holder.quantityInput.setSelection(1);
        }

        // Limited items skip this copy; their count is stored as display price when the input
        // loses focus.
        if (!this.holder.item.isLimited()) {
            String quantityText = this.holder.quantityInput.getText().toString();
            if (quantityText.equals("")) {
                this.holder.item.setDisplayPrice("0");
            } else {
                this.holder.item.setDisplayPrice(quantityText.trim());
            }
        }

        String countStr = this.holder.quantityInput.getText().toString();
        if (!TextUtils.isEmpty(countStr)) {
            // A non-numeric entry makes parseInt throw here; the field takes at most nine digits,
            // so a number always fits an int.
            this.adapter.updatePriceTier(this.holder.stockText, this.holder.item, Integer.parseInt(countStr));
        }
        this.adapter.postItemEvent(this.holder.item.getSkuId(), this.holder.item.getSeckillPrice(), this.holder.item.getSellPrice(), this.holder.item.getCoverThumb(), this.holder.item.getCoverBig(), this.holder.item.getSkuCover(), this.holder.item.getFirstSpecValueName(), this.holder.item.getFirstSpecValueId(), this.holder.item.getBrief(), this.holder.item.getCostPrice(), this.holder.item.getProfitPrice(), this.holder.item.getExtra(), this.holder.item.getPriceNote(), this.holder.item.getFakePrice());
    }
}
