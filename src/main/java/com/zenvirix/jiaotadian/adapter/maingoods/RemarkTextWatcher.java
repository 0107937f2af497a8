/*
 * Mirrors an edit field into a Business order: after each change, the full text replaces the
 * order's address value. The adapter is typed as RecyclerView.Adapter<?>, so any adapter can
 * create it.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

import android.text.Editable;
import android.text.TextWatcher;
import android.support.v7.widget.RecyclerView;

import com.zenvirix.jiaotadian.shop.Business;

/**
 * Keeps the buyer's message typed for one store's order in the order item; the confirm screens
 * send it as the order's leaving message (Business.getAddress()).
 */
class RemarkTextWatcher implements TextWatcher {
    final RecyclerView.Adapter<?> adapter;

    final Business order;

    RemarkTextWatcher(RecyclerView.Adapter<?> adapter, Business order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Replaces the value rather than appending to it, so deleted text is reflected as well.
        order.setAddress(s.toString());
    }
}
