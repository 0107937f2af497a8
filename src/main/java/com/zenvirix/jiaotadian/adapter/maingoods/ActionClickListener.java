/*
 * Click handler for a photo cell's remove icon. It passes the holder's remove view and the
 * position fixed when this listener was built to the adapter's ViewIndexListener.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{
    final PhotoGridAdapter adapter;
    final PhotoGridAdapter.PhotoViewHolder holder;
    final int position;

    ActionClickListener(PhotoGridAdapter adapter, PhotoGridAdapter.PhotoViewHolder holder, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        adapter.listener.onViewPressed(holder.removeView, position);
    }
}
