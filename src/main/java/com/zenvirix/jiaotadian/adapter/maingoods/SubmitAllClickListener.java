/*
 * Handles a tap on a text entry's container. If any entry in the adapter's list has empty content,
 * it shows a toast and stops. Otherwise it records this entry's EditText as the focused field and
 * reports the container view and the captured position to the adapter's ViewIndexListener.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

class SubmitAllClickListener implements android.view.View.OnClickListener {
    final com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter adapter;

    final com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter.ProductFormViewHolder holder;

    final int position;

    SubmitAllClickListener(com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter adapter, com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter.ProductFormViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        // One empty entry anywhere blocks the tap, not only this one: with entries "abc" and "",
        // the toast shows and no callback fires.
        for (com.zenvirix.jiaotadian.bean.GoodsDetailItem item : adapter.items) {
            if (android.text.TextUtils.isEmpty(item.getContent())) {
                app.common.ToastUtils.showToast(adapter.context, "请输入文字");
                return;
            }
        }
        // Set before the callback so the listener can read the chosen field through
        // getFocusedEditText.
        adapter.focusedEditText = holder.etInput;
        adapter.listener.onViewPressed(holder.rlEdit, position);
    }
}
