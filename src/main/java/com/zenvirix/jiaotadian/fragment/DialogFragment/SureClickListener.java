/*
 * Routes a debounced tap on the confirm view to IndicatorSeekBarFragment.sure(), which dismisses
 * the dialog and reports the chosen value.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SureClickListener extends DebouncingOnClickListener {
    final IndicatorSeekBarFragment_ViewBinding binding;
    final IndicatorSeekBarFragment fragment;

    SureClickListener(IndicatorSeekBarFragment_ViewBinding indicatorSeekBarFragment_ViewBinding, IndicatorSeekBarFragment fragment) {
        this.binding = indicatorSeekBarFragment_ViewBinding;
        this.fragment = fragment;
    }

    /**
     * Taps that the base class filters out as repeats never reach doClick.
     */
    @Override
    public void doClick(View view) {
        this.fragment.sure();
    }
}
