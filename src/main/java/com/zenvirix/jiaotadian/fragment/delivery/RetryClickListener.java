/*
 * Click handler that only moves the owning OrderListFragment back into LoadState.LOADING and
 * ignores the clicked view.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.view.View;

import com.albetia.hhbaseutils.model.LoadState;

class RetryClickListener implements View.OnClickListener {
    final OrderListFragment owner;

    RetryClickListener(OrderListFragment outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(View v) {
        owner.setState(LoadState.LOADING);
    }
}
