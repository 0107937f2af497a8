/*
 * Forwards a row click to the listener held by GoodsTagAdapter, passing the position captured when
 * the row was bound.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final GoodsTagAdapter adapter;
    final int position;

    PositionClickListener(GoodsTagAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //点击事件交给接口回调处理
        adapter.listener.onSelect(position);
    }
}
