/*
 * Debounced click handler that calls showOperation on YejitongjiCheckGoodsActivity.
 * DebouncingOnClickListener ignores clicks that come too close together, and the binding is held
 * but not used in doClick.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowOperationClickListener extends DebouncingOnClickListener {
    final YejitongjiCheckGoodsActivity_ViewBinding binding;
    final YejitongjiCheckGoodsActivity activity;

    ShowOperationClickListener(YejitongjiCheckGoodsActivity_ViewBinding binding, YejitongjiCheckGoodsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.showOperation();
    }
}
