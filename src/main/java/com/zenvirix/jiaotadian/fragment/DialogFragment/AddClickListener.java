/*
 * Routes a debounced tap on the add button to IndicatorSeekBarFragment.add(). The binding
 * reference is kept here but is not read.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddClickListener extends DebouncingOnClickListener {
    final IndicatorSeekBarFragment_ViewBinding binding;
    final IndicatorSeekBarFragment fragment;

    AddClickListener(IndicatorSeekBarFragment_ViewBinding indicatorSeekBarFragment_ViewBinding, IndicatorSeekBarFragment fragment) {
        this.binding = indicatorSeekBarFragment_ViewBinding;
        this.fragment = fragment;
    }

    /**
     * The ButterKnife base class filters out rapid repeat taps before it calls doClick.
     */
    @Override
    public void doClick(View view) {
        this.fragment.add();
    }
}
