/*
 * Handles a click on the failed-state view: it asks the fragment whether to retry and, if so,
 * switches it back to the loading state.
 */
package com.albetia.hhbaseutils.fragment;

import android.view.View;

import com.albetia.hhbaseutils.model.LoadState;

/**
 * Click on the failed view: reloads when the fragment's onFailedViewClick returns true.
 */
class FailedViewClickListener implements View.OnClickListener {
    final BaseDataFragment fragment;

    FailedViewClickListener(BaseDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.onFailedViewClick()) {
            // Going to LOADING restarts the fragment's loading through its state handling.
            fragment.setState(LoadState.LOADING);
        }
    }
}
