/*
 * Forwards a click from a bound view to the goods-check activity's showPurchaser step.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowPurchaserClickAction extends DebouncingOnClickListener {
    final YejitongjiCheckGoodsActivity_ViewBinding binding;
    final YejitongjiCheckGoodsActivity activity;

    ShowPurchaserClickAction(YejitongjiCheckGoodsActivity_ViewBinding binding, YejitongjiCheckGoodsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The ButterKnife debouncing base class collapses rapid repeated taps, so a quick double
        // tap calls showPurchaser once.
        activity.showPurchaser();
    }
}
