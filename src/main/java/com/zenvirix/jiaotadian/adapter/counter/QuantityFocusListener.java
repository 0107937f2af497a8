/*
 * Ties a spec row's quantity field to the rest of the spec list through focus changes. On gaining
 * focus, it attaches the text watcher, highlights only this row, disables every item that carries
 * an extra value and re-enables this one. It then refreshes the list and reports the item. On
 * losing focus, it detaches the watcher and rounds the typed quantity to the item's step and
 * minimum. It then stores the result and reports the item again.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.common.DensityUtil;
import com.zenvirix.jiaotadian.R;

class QuantityFocusListener implements View.OnFocusChangeListener {
    final SpecSelectAdapter adapter;
    final TextWatcher watcher;
    final SpecSelectAdapter.CartViewHolder holder;

    QuantityFocusListener(SpecSelectAdapter adapter, SpecSelectAdapter.CartViewHolder holder, TextWatcher watcher) {
        this.adapter = adapter;
        this.holder = holder;
        this.watcher = watcher;
    }

    @Override
    public void onFocusChange(View p, boolean gainOrLostFocus) {
        if (gainOrLostFocus) {
            // gain focus
            holder.quantityInput.addTextChangedListener(watcher);

            // A "0" is cleared so typing starts from an empty field, and the keyboard is raised
            // for it.
            if (holder.quantityInput.getText().toString().trim().equals("0")) {
                holder.quantityInput.setText("");
                DensityUtil.showKeyboard(holder.quantityInput, adapter.context);
            }

            // All row backgrounds are reset before this row gets the focus border, so only one row
            // is highlighted at a time.
            for (int i = 0; i < adapter.rowLayouts.size(); i++) {
                adapter.rowLayouts.get(i).setBackground(null);
            }

            holder.addRow.setBackgroundResource(R.drawable.sku_choice_focus_border);
            // Only items with a cached tier price are disabled. The focused item is then enabled alone.
            for (int i = 0; i < adapter.items.size(); i++) {
                if (!TextUtils.isEmpty(adapter.items.get(i).getExtra())) {
                    adapter.items.get(i).setEnabled(false);
                }
            }
            holder.item.setEnabled(true);
            // notifyDataSetChanged is posted through a Handler on the current thread's looper, so
            // it runs after this focus callback returns rather than inside it.
            new Handler().post(() -> adapter.notifyDataSetChanged());
            adapter.postItemUpdate(holder.item.getSkuId(), holder.item.getSeckillPrice(), holder.item.getSellPrice(), holder.item.getCoverThumb(), holder.item.getCoverBig(),
                    holder.item.getSkuCover(), holder.item.getFirstSpecValueName(), holder.item.getFirstSpecValueId(), holder.item.getBrief(),
                    holder.item.getCostPrice(), holder.item.getProfitPrice(), holder.item.getExtra(), holder.item.getPriceNote(), holder.item.getFakePrice(),
                    holder.item.getStock());
        } else {
            // loss focus
            holder.quantityInput.removeTextChangedListener(watcher);
            // The watcher is removed first, so the setText calls below do not re-enter it; that is
            // why the display value is written explicitly at the end. Empty input becomes "0" so
            // that it parses.
            if (holder.quantityInput.getText().toString().trim().equals("")) {
                holder.quantityInput.setText("0");
            }
            int inputNumber = Integer.valueOf(holder.quantityInput.getText().toString());
            // unitPrice holds the purchase step, and a quantity that is not a multiple of it is
            // rounded up to the next multiple.
            int unitPrice = Integer.valueOf(holder.unitPrice);

            // Limited items use lowBuyNum as the minimum, and non-limited items use the step
            // itself; zero is kept in both cases. With a step of 6, an input of 14 gives 14 % 6 =
            // 2, so it becomes (14 / 6 + 1) * 6 = 18. A non-limited input of 4 becomes 6, and 0
            // stays 0. A non-zero limited input below lowBuyNum is set to lowBuyNum without the
            // step check.
            if (holder.item.isLimited()) {
                if (inputNumber != 0 && inputNumber < Integer.valueOf(holder.item.getLowBuyNum())) {
                    holder.quantityInput.setText(holder.item.getLowBuyNum());
                } else if (inputNumber % unitPrice != 0) {
                    int multiple = (inputNumber / unitPrice) + 1;
                    holder.quantityInput.setText(String.valueOf(multiple * unitPrice));
                }
            } else {
                if (inputNumber != 0 && inputNumber < unitPrice) {
                    holder.quantityInput.setText(String.valueOf(unitPrice));
                } else if (inputNumber % unitPrice != 0) {
                    int multiple = (inputNumber / unitPrice) + 1;
                    holder.quantityInput.setText(String.valueOf(multiple * unitPrice));
                }
            }

            // The final field text is stored as the item's display value, and the update is posted
            // with all of the item's current fields.
            holder.item.setDisplayPrice(holder.quantityInput.getText().toString());
            adapter.postItemUpdate(holder.item.getSkuId(), holder.item.getSeckillPrice(), holder.item.getSellPrice(), holder.item.getCoverThumb(), holder.item.getCoverBig(),
                    holder.item.getSkuCover(), holder.item.getFirstSpecValueName(), holder.item.getFirstSpecValueId(), holder.item.getBrief(),
                    holder.item.getCostPrice(), holder.item.getProfitPrice(), holder.item.getExtra(), holder.item.getPriceNote(), holder.item.getFakePrice(),
                    holder.item.getStock());
        }
    }
}
