/*
 * Sets the owning store order list fragment's load state to LOADING whenever the view it is
 * attached to is clicked.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.view.View;

import com.albetia.hhbaseutils.model.LoadState;

class LoadingClickListener implements View.OnClickListener {

    final StoreOrderListFragment owner;

    LoadingClickListener(StoreOrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.setLoadState(LoadState.LOADING);
    }
}
