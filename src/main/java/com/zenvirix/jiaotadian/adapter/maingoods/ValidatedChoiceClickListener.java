/*
 * Handles a tap on a text entry's EditText. It first refuses with a toast if any entry's content
 * is empty. Then, only if this entry is not yet focused, it records the field as focused and
 * reports it with the captured position.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

class ValidatedChoiceClickListener implements android.view.View.OnClickListener {
    final com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter adapter;

    final com.zenvirix.jiaotadian.bean.GoodsDetailItem item;

    final com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter.ProductFormViewHolder holder;

    final int position;

    ValidatedChoiceClickListener(com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter adapter, com.zenvirix.jiaotadian.bean.GoodsDetailItem item, com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter.ProductFormViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        // The loop variable hides the item field: inside the loop item is each list entry, and
        // after it item is again this listener's entry.
        for (com.zenvirix.jiaotadian.bean.GoodsDetailItem item : this.adapter.items) {
            if (android.text.TextUtils.isEmpty(item.getContent())) {
                app.common.ToastUtils.showToast(adapter.context, "请输入文字");
                return;
            }
        }
        // A focused entry ignores the tap, so a tap while editing places the cursor without
        // reporting a press.
        if (!item.isFocused()) {
            adapter.focusedEditText = holder.etInput;
            adapter.listener.onViewPressed(holder.etInput, position);
        }
    }
}
