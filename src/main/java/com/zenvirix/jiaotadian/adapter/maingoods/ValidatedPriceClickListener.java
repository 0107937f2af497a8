/*
 * Handles a tap on an image entry. It shows a toast and stops if any entry's content is empty;
 * otherwise it reports the image view with the captured position, but only when this entry is not
 * in an editing state.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

class ValidatedPriceClickListener implements android.view.View.OnClickListener {
    final com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter adapter;

    final com.zenvirix.jiaotadian.bean.GoodsDetailItem item;

    final com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter.ProductFormViewHolder holder;

    final int position;

    ValidatedPriceClickListener(com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter adapter, com.zenvirix.jiaotadian.bean.GoodsDetailItem item, com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter.ProductFormViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        // The loop variable hides the item field, so the edit-state check below reads this
        // listener's entry, not the last one in the list.
        for (com.zenvirix.jiaotadian.bean.GoodsDetailItem item : this.adapter.items) {
            if (android.text.TextUtils.isEmpty(item.getContent())) {
                app.common.ToastUtils.showToast(adapter.context, "请输入文字");
                return;
            }
        }
        // With an edit state that is null, "" or "0" the press is reported; "1" or any other
        // value, such as "2", is ignored.
        if (android.text.TextUtils.isEmpty(item.getEditState()) || item.getEditState().equals("0")) {
            adapter.listener.onViewPressed(holder.ivImage, position);
        }
    }
}
