/*
 * Forwards clicks bound through SignInNowActivity_ViewBinding to SignInNowActivity.onClick, with
 * ButterKnife's debouncing in front.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife binding that sends debounced clicks to the activity.
 */
class LinearCustomClickListener extends DebouncingOnClickListener {
    final SignInNowActivity_ViewBinding binding;
    final SignInNowActivity activity;

    LinearCustomClickListener(SignInNowActivity_ViewBinding binding, SignInNowActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // ButterKnife's base onClick calls doClick only for a click that does not closely follow
        // another, so a double tap reaches the activity once.
        this.activity.onClick(view);
    }
}
