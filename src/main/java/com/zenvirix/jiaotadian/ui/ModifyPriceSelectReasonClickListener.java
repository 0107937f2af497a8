/*
 * Butter Knife debounced click binding that forwards a tap to the activity's selectReason method.
 * The debouncing base class drops taps that arrive before it re-enables itself.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPriceSelectReasonClickListener extends DebouncingOnClickListener {
    final ModifyPriceNumActivity activity;
    final ModifyPriceNumActivity_ViewBinding binding;

    ModifyPriceSelectReasonClickListener(ModifyPriceNumActivity_ViewBinding modifyPriceNumActivity_ViewBinding, ModifyPriceNumActivity modifyPriceNumActivity) {
        super();
        this.binding = modifyPriceNumActivity_ViewBinding;
        this.activity = modifyPriceNumActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.selectReason();
    }
}
