/*
 * Forwards a row tap to onSelect on the owning SelectGoodsAdapter's listener, passing the position
 * fixed when this listener was created.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.view.View;

class ItemClickListener implements View.OnClickListener
{
    final SelectGoodsAdapter owner;
    final int position;

    ItemClickListener(SelectGoodsAdapter owner, int position)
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
