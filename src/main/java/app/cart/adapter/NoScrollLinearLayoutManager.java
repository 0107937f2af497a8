package app.cart.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose canScrollVertically() override always returns false. The holder is stored, but nothing
 * here reads it.
 */
class NoScrollLinearLayoutManager extends LinearLayoutManager {

    final ShopAdapter.ShopViewHolder holder;

    NoScrollLinearLayoutManager(ShopAdapter.ShopViewHolder holder, Context context) {
        super(context);

        this.holder = holder;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
