/*
 * Relays a tap to onSelect on the owning SelectGoodsAdapter's listener, using the position given
 * at construction, which never changes.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.view.View;

class ItemTapListener implements View.OnClickListener
{
    final SelectGoodsAdapter owner;
    final int position;

    ItemTapListener(SelectGoodsAdapter owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        owner.listener.onSelect(position);
    }
}
