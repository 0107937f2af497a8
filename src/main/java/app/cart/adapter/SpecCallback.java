/*
 * Throttled click handler for a SKU row. It reports its owner's type and mode, the SKU position,
 * the holder's subtitle view and the SKU's change number through the owner's callback.
 */
package app.cart.adapter;

import android.view.View;

import com.zenvirix.jiaotadian.click.ThrottledClicks;
import com.zenvirix.jiaotadian.shop.GoodsSku;

public class SpecCallback implements ThrottledClicks.OnThrottledClickListener<View> {

    final int position;
    final GoodsAdapter2.GoodsViewHolder spec;
    final GoodsSku sku;
    final GoodsAdapter2 owner;

    SpecCallback(GoodsAdapter2 owner, int position, GoodsAdapter2.GoodsViewHolder spec, GoodsSku sku) {
        this.owner = owner;
        this.position = position;
        this.spec = spec;
        this.sku = sku;
    }

    @Override
    public void onThrottledClick(View view) {
        // With no callback set the click is dropped.
        if (owner.listener != null) {
            owner.listener.onChildClick(owner.type, owner.mode, position, spec.subtitleText, sku.getChangeNum());
        }
    }
}
