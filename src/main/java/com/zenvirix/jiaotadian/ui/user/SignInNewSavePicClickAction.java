/*
 * Sends ButterKnife-bound clicks from SignInNowNewActivity_ViewBinding to
 * SignInNowNewActivity.onClick, after ButterKnife's debounce has dropped any click that follows
 * another too closely.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that passes the view on to the activity's shared onClick handler.
 */
class SignInNewSavePicClickAction extends DebouncingOnClickListener {
    final SignInNowNewActivity_ViewBinding binding;
    final SignInNowNewActivity activity;

    SignInNewSavePicClickAction(SignInNowNewActivity_ViewBinding binding, SignInNowNewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
