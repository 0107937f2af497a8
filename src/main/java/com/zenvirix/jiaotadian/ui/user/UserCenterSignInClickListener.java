/*
 * Click listener for the sign-in screen that forwards each click it accepts to the activity's
 * onClick. ButterKnife's DebouncingOnClickListener calls doClick and drops clicks arriving in
 * quick succession.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCenterSignInClickListener extends DebouncingOnClickListener {
    final UserCenterSignInActivity_ViewBinding binding;
    final UserCenterSignInActivity activity;

    UserCenterSignInClickListener(UserCenterSignInActivity_ViewBinding userCenterSignInActivity_ViewBinding, UserCenterSignInActivity userCenterSignInActivity) {
        this.binding = userCenterSignInActivity_ViewBinding;
        this.activity = userCenterSignInActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
