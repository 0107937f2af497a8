/*
 * A debounced click listener that forwards to the fragment's close() method.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
    final IndicatorSeekBarFragment_ViewBinding binding;
    final IndicatorSeekBarFragment fragment;

    CloseClickListener(IndicatorSeekBarFragment_ViewBinding bindingIn, IndicatorSeekBarFragment ownerIn) {
        binding = bindingIn;
        fragment = ownerIn;
    }

    @Override
    public void doClick(View v) {
        fragment.close();
    }
}
