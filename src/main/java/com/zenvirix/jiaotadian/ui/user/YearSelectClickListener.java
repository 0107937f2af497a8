/*
 * A debounced click handler, built on ButterKnife's DebouncingOnClickListener, that asks the
 * activity to select a year on each click it accepts.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class YearSelectClickListener extends DebouncingOnClickListener {
    final YejitongjiCheckGoodsActivity_ViewBinding binding;
    final YejitongjiCheckGoodsActivity activity;

    YearSelectClickListener(YejitongjiCheckGoodsActivity_ViewBinding binding, YejitongjiCheckGoodsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.selectYear();
    }
}
