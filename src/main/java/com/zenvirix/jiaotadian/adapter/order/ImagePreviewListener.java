/*
 * When clicked, opens the shared image browser on the held image list, starting at the first
 * entry.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.view.View;

import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class ImagePreviewListener implements View.OnClickListener{
    final OrderListAdapter adapter;
    final List list;
    ImagePreviewListener(OrderListAdapter adapter,List list){
        this.adapter = adapter;
        this.list = list;
    }
    @Override
    public void onClick(View v) {
        // The list must really be an ArrayList, or this cast throws ClassCastException.
        ImageLoader.getInstance().openImageBrowser(
                adapter.context, (ArrayList) list, 0, false);
    }
}
