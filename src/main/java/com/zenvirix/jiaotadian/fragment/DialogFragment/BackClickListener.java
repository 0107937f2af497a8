/*
 * A debounced click listener that calls the fragment's back() method; ButterKnife's
 * DebouncingOnClickListener drops extra clicks that arrive in quick succession.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final IndicatorSeekBarFragment_ViewBinding binding;
    final IndicatorSeekBarFragment fragment;

    BackClickListener(IndicatorSeekBarFragment_ViewBinding bindingIn, IndicatorSeekBarFragment ownerIn) {
        binding = bindingIn;
        fragment = ownerIn;
    }

    @Override
    public void doClick(View v) {
        fragment.back();
    }
}
