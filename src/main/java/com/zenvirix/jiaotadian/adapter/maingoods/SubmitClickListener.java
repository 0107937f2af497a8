/*
 * Passes a tap on the fifth toolbar button to the adapter's ViewIndexListener, together with that
 * button and the position captured at bind time. It does not check entry contents or change the
 * focused field.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

class SubmitClickListener implements android.view.View.OnClickListener {
    final com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter adapter;

    final com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter.ProductFormViewHolder holder;

    final int position;

    SubmitClickListener(com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter adapter, com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter.ProductFormViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        adapter.listener.onViewPressed(holder.tvFifth, position);
    }
}
