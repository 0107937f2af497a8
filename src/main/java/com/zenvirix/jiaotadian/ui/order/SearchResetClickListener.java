/*
 * Clears the order search box and passes the resulting keyword to every fragment in the given
 * list.
 */
package com.zenvirix.jiaotadian.ui.order;

import android.view.View;

import com.zenvirix.jiaotadian.fragment.delivery.StoreOrderListFragment;

import java.util.List;

class SearchResetClickListener implements View.OnClickListener {
    final StoreOrderActivity activity;
    final List fragments;

    SearchResetClickListener(StoreOrderActivity activity, List list) {
        this.activity = activity;
        this.fragments = list;
    }

    @Override
    public void onClick(View v) {
        this.activity.searchEdit.setText("");
        // The raw list is cast one element at a time, so every entry must be a
        // StoreOrderListFragment or a ClassCastException is thrown.
        for (int i = 0; i < this.fragments.size(); i++) {
            ((StoreOrderListFragment) this.fragments.get(i)).setSearchKeyword(this.activity.searchEdit.getText().toString().trim());
        }
    }
}
