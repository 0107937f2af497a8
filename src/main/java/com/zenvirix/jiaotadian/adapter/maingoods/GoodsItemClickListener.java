/*
 * Forwards a goods card tap to onSelect on the GoodsAdapter3 listener, with the position captured
 * when the row was bound.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.view.View;

class GoodsItemClickListener implements View.OnClickListener
{
    final GoodsAdapter3 adapter;
    final int position;

    GoodsItemClickListener(GoodsAdapter3 adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        adapter.listener.onSelect(position);
    }
}
