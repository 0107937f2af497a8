/*
 * Makes the tapped photo the cover. Item 0 loses the flag, the tapped item gains it, and a swap
 * moves the tapped item to index 0; for example, position 3 trades places with the old cover. The
 * whole list is then refreshed so every row rebinds with its new position.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.view.View;

import java.util.Collections;

class SelectClickListener implements View.OnClickListener
{
    final PhotoGridAdapter adapter;
    final int position;

    SelectClickListener(PhotoGridAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        adapter.items.get(0).setIsCover("0");
        adapter.items.get(position).setIsCover("1");
        Collections.swap(adapter.items, 0, position);
        adapter.notifyDataSetChanged();
    }
}
