/*
 * Checks a product-form row before a tap is reported: TextUtils.isEmpty treats null and
 * zero-length content alike, so a type "1" item without text only shows the prompt. Any other type
 * is reported even when its content is empty.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

/**
 * Same check as the tvSecond handler, but reports tvFourth to the listener.
 */
class ContentCheckFourthClickListener implements android.view.View.OnClickListener {
    final com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter adapter;

    final com.zenvirix.jiaotadian.bean.GoodsDetailItem item;

    final com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter.ProductFormViewHolder holder;

    final int position;

    ContentCheckFourthClickListener(com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter adapter, com.zenvirix.jiaotadian.bean.GoodsDetailItem item, com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter.ProductFormViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        // getType() must not be null or this throws.
        if (item.getType().equals("1") && android.text.TextUtils.isEmpty(item.getContent())) {
            // e.g. type "1" with null content only shows the prompt, while type "2" with null
            // content reaches the listener.
            app.common.ToastUtils.showToast(adapter.context, "请输入文字");
            return;
        }
        // Reports holder.tvFourth instead of the tapped view v, so the listener receives that same
        // view whichever view this handler is set on.
        adapter.listener.onViewPressed(holder.tvFourth, position);
    }
}
