/*
 * Reports a SKU row click through the owner's callback with the owner's type and mode, the SKU
 * position, the holder's titleText view and the SKU's change number.
 */
package app.cart.adapter;

import android.view.View;

import com.zenvirix.jiaotadian.shop.GoodsSku;

class SpecImageClickListener implements View.OnClickListener {
    final GoodsAdapter2.GoodsViewHolder spec;
    final int position;
    final GoodsSku sku;
    final GoodsAdapter2 owner;

    SpecImageClickListener(GoodsAdapter2 owner, int position, GoodsAdapter2.GoodsViewHolder spec, GoodsSku sku) {
        this.owner = owner;
        this.position = position;

        this.spec = spec;
        this.sku = sku;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onChildClick(owner.type, owner.mode, position, spec.titleText, sku.getChangeNum());
    }
}
