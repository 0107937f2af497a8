/*
 * Routes a debounced tap on the reduce button to IndicatorSeekBarFragment.reduce(). The binding
 * reference is held here but is not used.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReduceClickListener extends DebouncingOnClickListener {
    final IndicatorSeekBarFragment_ViewBinding binding;
    final IndicatorSeekBarFragment fragment;

    ReduceClickListener(IndicatorSeekBarFragment_ViewBinding indicatorSeekBarFragment_ViewBinding, IndicatorSeekBarFragment fragment) {
        this.binding = indicatorSeekBarFragment_ViewBinding;
        this.fragment = fragment;
    }

    /**
     * Taps that the ButterKnife base class filters out as repeats never reach doClick, so each
     * counted tap lowers the value by at most one step.
     */
    @Override
    public void doClick(View view) {
        this.fragment.reduce();
    }
}
