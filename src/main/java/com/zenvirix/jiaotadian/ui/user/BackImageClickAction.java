/*
 * Forwards a click from a bound view to the goods-check activity's backImage step.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackImageClickAction extends DebouncingOnClickListener {
    final YejitongjiCheckGoodsActivity_ViewBinding binding;
    final YejitongjiCheckGoodsActivity activity;

    BackImageClickAction(YejitongjiCheckGoodsActivity_ViewBinding binding, YejitongjiCheckGoodsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The ButterKnife debouncing base class collapses rapid repeated taps before doClick runs,
        // so one burst of taps calls backImage once.
        activity.backImage();
    }
}
