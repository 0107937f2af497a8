/*
 * Handles taps on a ProductFormAdapter row. When the item is required and has no input text, it
 * shows a toast and stops; any other tap goes to the adapter's listener with the row's tvFirst
 * view.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.bean.GoodsDetailItem;

import app.common.ToastUtils;

class InputClickListener implements View.OnClickListener {

    final GoodsDetailItem item;
    final ProductFormAdapter.ProductFormViewHolder holder;
    final int position;
    final ProductFormAdapter adapter;

    InputClickListener(ProductFormAdapter adapter, GoodsDetailItem item, ProductFormAdapter.ProductFormViewHolder holder, int position) {
        super();
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // a required item must have text before it can be used
        if (item.getIsRequired().equals("1") && TextUtils.isEmpty(item.getInputContent())) {
            ToastUtils.showToast(adapter.context, "请输入文字");
            return;
        }
        // The position passed on is the one captured at bind time.
        adapter.listener.onViewPressed(holder.tvFirst, position);
    }
}
