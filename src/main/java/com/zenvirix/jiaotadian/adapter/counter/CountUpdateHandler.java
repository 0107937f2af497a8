/*
 * Applies one step of a quantity change to a spec row on the handler's thread. Each message
 * carries a CountMessage: type 1 raises the count in its count view and type 2 lowers it, by the
 * step parsed from its limit, with minimum-purchase rules for limited skus. After the new count is
 * written back, the row becomes the only highlighted and enabled sku. Its tier price is then
 * refreshed and its fields go to the adapter's postItemUpdate. The click listeners and Timer tasks
 * in this package all send their messages here, so view changes happen on the handler's looper and
 * not on a Timer thread.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Handler;
import android.os.Message;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.product.SkuItem;
import com.zenvirix.jiaotadian.util.NumberUtils;

import frame.base.ui.count.model.CountMessage;
import app.common.ToastUtils;

class CountUpdateHandler extends Handler {
    /**
     * Shared adapter whose messageWhat, rowLayouts, items and context this handler reads, and
     * whose views it updates.
     */
    final SpecSelectAdapter adapter;

    CountUpdateHandler(SpecSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other what value are ignored; every sender in this package copies what
        // from the same adapter.messageWhat.
        if (msg.what == adapter.messageWhat) {
            CountMessage countMessage = (CountMessage) msg.obj;
            // An empty or unparsable count text counts as 0, so the first increase of an empty
            // field starts from zero; an unparsable limit likewise gives a step of 0.
            int count = NumberUtils.parseIntOrDefault(countMessage.getCountView().getText().toString().trim(), 0);
            SkuItem sku = countMessage.getSku();
            
            if (countMessage.getType() == 1) { // 增加数量
                if (sku.isLimited()) { // 有起购量
                    // For a limited sku, a count below the minimum purchase jumps straight to the
                    // minimum; for example a count of 2 with minimum 10 becomes 10.
                    if (count < Integer.valueOf(sku.getLowBuyNum())) {
                        count = Integer.valueOf(sku.getLowBuyNum());
                    } else {
                        // At or above the minimum the count rises by one step, e.g. 10 with step 5
                        // becomes 15.
                        count += NumberUtils.parseIntOrDefault(countMessage.getLimit(), 0);
                    }
                } else { // 无起购量
                    count += NumberUtils.parseIntOrDefault(countMessage.getLimit(), 0);
                }
            } else if (countMessage.getType() == 2) { // 减少数量
                if (sku.isLimited()){
                    // For a limited sku, lowering from zero or from exactly the minimum ends at 0,
                    // so the count never steps below the minimum purchase.
                    if (count==0||count==Integer.valueOf(sku.getLowBuyNum())) {
                        count = 0;
                    } else {
                        // Between 0 and the minimum, lowering raises the count to the minimum,
                        // e.g. 4 with minimum 10 becomes 10; above the minimum one step is taken,
                        // e.g. 15 with step 5 becomes 10.
                        if (count < Integer.valueOf(sku.getLowBuyNum())) {
                            count = Integer.valueOf(sku.getLowBuyNum());
                        } else {
                            count -= NumberUtils.parseIntOrDefault(countMessage.getLimit(), 0);
                        }
                    }
                }else {
                    // Without a minimum purchase, a count below one step drops to 0 rather than going
                    // negative.
                    if (count < NumberUtils.parseIntOrDefault(countMessage.getLimit(), 0)) {
                        count = 0;
                    } else {
                        count -= NumberUtils.parseIntOrDefault(countMessage.getLimit(), 0);
                    }
                }
            }

            // The cap is checked after the step, so 999998 plus a step of 5 shows the toast and
            // returns before the view, sku or selection change, leaving the old count on screen.
            if (count > 999999) {
                ToastUtils.showToast(adapter.context, "数量已达上限");
                return;
            }

            countMessage.getCountView().setText(String.valueOf(count));
            sku.setDisplayPrice(String.valueOf(count));

            // 更新背景
            for (int i = 0; i < adapter.rowLayouts.size(); i++) {
                // Every row loses its background before the changed row is highlighted, so only
                // one row looks selected.
                adapter.rowLayouts.get(i).setBackground(null);
            }
            // 选中背景
            countMessage.getItemView().setBackgroundResource(R.drawable.ic_count_update_handler);
            
            // 更新选中状态
            for (int i = 0; i < adapter.items.size(); i++) {
                // All skus are disabled and then this one is enabled, so it is the only enabled
                // sku; senders copy that flag into CountMessage.setSelected.
                adapter.items.get(i).setEnabled(false);
            }
            sku.setEnabled(true);

            // The new count, not the old one, is what the adapter's tier price update receives for
            // this row's price view.
            adapter.updateTierPrice(countMessage.getPriceView(), sku, count);

            // 更新UI
            adapter.postItemUpdate(sku.getSkuId(), sku.getSeckillPrice(), sku.getSellPrice(), sku.getCoverThumb(), sku.getCoverBig(),
                    sku.getSkuCover(), sku.getFirstSpecValueName(), sku.getFirstSpecValueId(), sku.getBrief(),
                    sku.getCostPrice(), sku.getProfitPrice(), sku.getExtra(), sku.getPriceNote(), sku.getFakePrice(),
                    sku.getStock());
        }
    }
}
