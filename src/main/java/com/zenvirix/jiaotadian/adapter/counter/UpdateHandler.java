/*
 * Applies a stepper message to one row. It reads the count from the input, treating empty or
 * non-numeric text as 0, and changes it by the step parsed from the message text. Type 1 increases
 * and type 2 decreases, each under the item's limited rule. The new count is written to the input
 * and the item's display price, only that row is highlighted, and every item is disabled but this
 * one. The tier price is then recomputed and an item event is posted.
 */
package com.zenvirix.jiaotadian.adapter.counter;

import android.os.Handler;
import android.os.Message;

import app.goods.model.FormViewRefs;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.product.SkuItem;
import com.zenvirix.jiaotadian.util.NumberUtils;

class UpdateHandler extends Handler {
    final SpecEditAdapter adapter;

    UpdateHandler(SpecEditAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other what value are ignored; a type other than 1 or 2 leaves the
        // count unchanged but still runs the updates below.
        if (msg.what == this.adapter.updateWhat) {
            FormViewRefs refs = (FormViewRefs) msg.obj;
            int countNum = NumberUtils.parseIntOrDefault(refs.getEditText().getText().toString().trim(), 0);
            SkuItem goodsItem = refs.getDetail();
            if (refs.getType() == 1) {
                // Limited increase: a count below the minimum jumps to it, e.g. minimum 10 and
                // count 3 gives 10; otherwise the step is added, e.g. 10 with step 5 gives 15.
                // getLowBuyNum must be an integer string here.
                if (goodsItem.isLimited()) {
                    if (countNum < Integer.valueOf(goodsItem.getLowBuyNum())) {
                        countNum = Integer.valueOf(goodsItem.getLowBuyNum());
                    } else {
                        countNum += NumberUtils.parseIntOrDefault(refs.getText(), 0);
                    }
                } else {
                    countNum += NumberUtils.parseIntOrDefault(refs.getText(), 0);
                }
            } else if (refs.getType() == 2) {
                if (goodsItem.isLimited()) {
                    // Limited decrease: a count of 0, or exactly the minimum, becomes 0, so one
                    // decrease from the minimum clears the row. Below the minimum it is raised to
                    // the minimum, and above it the step is subtracted, e.g. 15 with step 5 gives
                    // 10.
                    if (countNum != 0 && countNum != Integer.valueOf(goodsItem.getLowBuyNum())) {
                        if (countNum < Integer.valueOf(goodsItem.getLowBuyNum())) {
                            countNum = Integer.valueOf(goodsItem.getLowBuyNum());
                        } else {
                            countNum -= NumberUtils.parseIntOrDefault(refs.getText(), 0);
                        }
                    } else {
                        countNum = 0;
                    }
                } else if (countNum >= NumberUtils.parseIntOrDefault(refs.getText(), 0)) {
                    countNum -= NumberUtils.parseIntOrDefault(refs.getText(), 0);
                } else {
                    countNum = 0;
                }
            }

            refs.getEditText().setText(String.valueOf(countNum));
            refs.getDetail().setDisplayPrice(String.valueOf(countNum));
            for (int i = 0; i < this.adapter.rowLayouts.size(); ++i) {
                this.adapter.rowLayouts.get(i).setBackground(null);
            }
            refs.getContainer().setBackgroundResource(R.drawable.shape_bg_ffe7d6_1);
            // Unlike the focus path, every item is disabled here, not only those holding an extra
            // price.
            for (int i = 0; i < this.adapter.items.size(); ++i) {
                this.adapter.items.get(i).setEnabled(false);
            }

            refs.getDetail().setEnabled(true);
            this.adapter.updatePriceTier(refs.getTitleView(), goodsItem, countNum);
            this.adapter.postItemEvent(refs.getDetail().getSkuId(), refs.getDetail().getSeckillPrice(), refs.getDetail().getSellPrice(), refs.getDetail().getCoverThumb(), refs.getDetail().getCoverBig(), refs.getDetail().getSkuCover(), refs.getDetail().getFirstSpecValueName(), refs.getDetail().getFirstSpecValueId(), refs.getDetail().getBrief(), refs.getDetail().getCostPrice(), refs.getDetail().getProfitPrice(), refs.getDetail().getExtra(), refs.getDetail().getPriceNote(), refs.getDetail().getFakePrice());
        }
    }
}
