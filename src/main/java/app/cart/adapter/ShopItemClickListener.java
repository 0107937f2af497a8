/*
 * Forwards a tap on a shop row to the adapter's ShopItemClickCallback with the position captured
 * at bind time and the holder's container view.
 */
package app.cart.adapter;

import android.view.View;

class ShopItemClickListener implements View.OnClickListener {

    final ShopAdapter shopAdapter;
    final int position;
    final ShopAdapter.ShopViewHolder holder;

    ShopItemClickListener(ShopAdapter shopAdapter, int position, ShopAdapter.ShopViewHolder holder) {
        this.shopAdapter = shopAdapter;
        this.position = position;

        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        shopAdapter.listener.onItemClick(position, holder.container);
    }
}
