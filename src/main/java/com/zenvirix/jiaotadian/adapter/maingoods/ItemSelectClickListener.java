/*
 * Handles taps on a photo cell's image. Items of type "-1" report the image view and position to
 * the adapter's ViewIndexListener, and all other items open the adapter's preview at that
 * position.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.view.View;

class ItemSelectClickListener implements View.OnClickListener
{
    final PhotoGridAdapter adapter;
    final int position;
    final PhotoGridAdapter.PhotoViewHolder holder;

    ItemSelectClickListener(PhotoGridAdapter adapter, int position, PhotoGridAdapter.PhotoViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        if (adapter.items.get(position).getType().equals("-1"))
        {
            adapter.listener.onViewPressed(holder.imageView, position);
        }
        else
        {
            adapter.showPreview(position);
        }
    }
}
