/*
 * Reacts to every edit of a spec row's quantity field. It strips a leading zero and mirrors the
 * quantity into non-limited items. It then recalculates the tier price and reports the item to the
 * spec adapter.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class QuantityTextWatcher implements TextWatcher {
    final SpecSelectAdapter adapter;
    final SpecSelectAdapter.CartViewHolder holder;

    QuantityTextWatcher(SpecSelectAdapter adapter, SpecSelectAdapter.CartViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String input = editable.toString();
        // A leading zero is dropped, so "05" becomes "5" with the cursor after its first
        // character. The setText call re-enters this method for the shortened text before the rest
        // of this call runs.
        if (input.length() > 1 && input.startsWith("0")) {
            holder.quantityInput.setText(input.substring(1, input.length()));
            holder.quantityInput.setSelection(1);
        }

        // Limited items skip this step, since their value is written when the field loses focus.
        // For other items, empty input is recorded as "0".
        if (!holder.item.isLimited()) {
            String quantity = holder.quantityInput.getText().toString();
            if (quantity.equals("")) {
                holder.item.setDisplayPrice("0");
            } else {
                holder.item.setDisplayPrice(quantity.trim());
            }
        }

        String newQuantity = holder.quantityInput.getText().toString();
        if (!TextUtils.isEmpty(newQuantity)) {
            // The field takes at most nine digits, so the count always fits an int.
            adapter.updateTierPrice(holder.originalPrice, holder.item, Integer.parseInt(newQuantity));
        }

        // The item update is posted after every change, even when the field is empty.
        adapter.postItemUpdate(holder.item.getSkuId(), holder.item.getSeckillPrice(), holder.item.getSellPrice(), holder.item.getCoverThumb(), holder.item.getCoverBig(),
                holder.item.getSkuCover(), holder.item.getFirstSpecValueName(), holder.item.getFirstSpecValueId(), holder.item.getBrief(),
                holder.item.getCostPrice(), holder.item.getProfitPrice(), holder.item.getExtra(), holder.item.getPriceNote(), holder.item.getFakePrice(),
                holder.item.getStock());
    }

    @Override
    public void beforeTextChanged(CharSequence p, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence p, int start, int before, int count) {

    }
}
