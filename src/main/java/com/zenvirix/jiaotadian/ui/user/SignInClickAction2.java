/*
 * Passes a debounced click straight to the sign-in activity's onClick.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignInClickAction2 extends DebouncingOnClickListener {
    final SignInNowActivity_ViewBinding binding;
    final SignInNowActivity activity;

    SignInClickAction2(SignInNowActivity_ViewBinding binding, SignInNowActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed along unchanged, and repeated taps are collapsed by the base
        // class.
        activity.onClick(view);
    }
}
