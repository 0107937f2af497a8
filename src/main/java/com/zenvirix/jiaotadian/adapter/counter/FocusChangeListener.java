/*
 * Drives one row's quantity input through focus changes. On gaining focus, it attaches the
 * watcher, highlights only this row, enables this item and disables other items that hold an extra
 * price, then schedules a rebind and posts an item event. On losing focus, it detaches the
 * watcher, turns empty input into "0", rounds the count to the purchase rules and stores it on the
 * item before posting the event again. Because the watcher is attached only while the input is
 * focused, the rounding's setText calls do not re-enter it.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.common.DensityUtil;
import com.zenvirix.jiaotadian.R;

class FocusChangeListener implements View.OnFocusChangeListener {
    final SpecEditAdapter adapter;
    final SpecEditAdapter.ViewHolder holder;
    final TextWatcher watcher;

    FocusChangeListener(SpecEditAdapter adapter, SpecEditAdapter.ViewHolder holder, TextWatcher textWatcher) {
        this.adapter = adapter;
        this.holder = holder;
        this.watcher = textWatcher;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.holder.quantityInput.addTextChangedListener(watcher);
            // A lone "0" is cleared so typing starts from an empty field; the keyboard is shown
            // only in that case.
            if (this.holder.quantityInput.getText().toString().trim().equals("0")) {
                this.holder.quantityInput.setText("");
                DensityUtil.showKeyboard(this.holder.quantityInput, this.adapter.context);
            }

            // Every registered row loses its background first, so only the focused row keeps the
            // highlight set next.
            for (int i = 0; i < this.adapter.rowLayouts.size(); ++i) {
                this.adapter.rowLayouts.get(i).setBackground(null);
            }
            this.holder.selectLayout.setBackgroundResource(R.drawable.shape_bg_ffe7d6_1);
            for (int i = 0; i < this.adapter.items.size(); ++i) {
                // Only items with a non-empty extra price are disabled; items without one keep
                // their current enabled state.
                if (!TextUtils.isEmpty(this.adapter.items.get(i).getExtra())) {
                    int finalI = i;
                    this.adapter.items.get(finalI).setEnabled(false);
                }
            }
            this.holder.item.setEnabled(true);
            (new Handler()).post(() -> {
                this.adapter.notifyDataSetChanged();
            });
            this.adapter.postItemEvent(this.holder.item.getSkuId(), this.holder.item.getSeckillPrice(), this.holder.item.getSellPrice(), this.holder.item.getCoverThumb(), this.holder.item.getCoverBig(), this.holder.item.getSkuCover(), this.holder.item.getFirstSpecValueName(), this.holder.item.getFirstSpecValueId(), this.holder.item.getBrief(), this.holder.item.getCostPrice(), this.holder.item.getProfitPrice(), this.holder.item.getExtra(), this.holder.item.getPriceNote(), this.holder.item.getFakePrice());
        } else {
            // The watcher is removed before any setText below, so the rounded value does not
            // trigger it.
            this.holder.quantityInput.removeTextChangedListener(this.watcher);
            this.holder.quantityInput.removeTextChangedListener(this.watcher);
            if (this.holder.quantityInput.getText().toString().trim().equals("")) {
                this.holder.quantityInput.setText("0");
            }

            // Empty input is stored as "0" first, so the parse below succeeds; step is the step size
            // and must be nonzero.
            int countNum = Integer.valueOf(this.holder.quantityInput.getText().toString());
            int step = Integer.valueOf(this.holder.itemId);
            if (this.holder.item.isLimited()) {
                // For limited items, a nonzero count below the minimum purchase is raised to the
                // minimum. Otherwise the count is rounded up to a multiple of the step, e.g. step=5
                // and 12 gives 15.
                if (countNum != 0 && countNum < Integer.valueOf(this.holder.item.getLowBuyNum())) {
                    this.holder.quantityInput.setText(this.holder.item.getLowBuyNum());
                } else if (countNum % step != 0) {
                    int steps = countNum / step;
                    this.holder.quantityInput.setText(String.valueOf(step * (steps + 1)));
                }
            } else if (countNum != 0 && countNum < step) {
                this.holder.quantityInput.setText(String.valueOf(step));
            } else if (countNum % step != 0) {
                int steps = countNum / step;
                this.holder.quantityInput.setText(String.valueOf(step * (steps + 1)));
            }

            // The normalized count string is what gets stored as the item's display price before
            // the event is posted.
            this.holder.item.setDisplayPrice(this.holder.quantityInput.getText().toString());
            this.adapter.postItemEvent(this.holder.item.getSkuId(), this.holder.item.getSeckillPrice(), this.holder.item.getSellPrice(), this.holder.item.getCoverThumb(), this.holder.item.getCoverBig(), this.holder.item.getSkuCover(), this.holder.item.getFirstSpecValueName(), this.holder.item.getFirstSpecValueId(), this.holder.item.getBrief(), this.holder.item.getCostPrice(), this.holder.item.getProfitPrice(), this.holder.item.getExtra(), this.holder.item.getPriceNote(), this.holder.item.getFakePrice());
        }
    }
}
