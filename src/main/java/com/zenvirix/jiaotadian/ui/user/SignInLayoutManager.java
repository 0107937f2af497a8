/*
 * A vertical LinearLayoutManager that refuses vertical scrolling, so the RecyclerView does not
 * take vertical drags and the surrounding page does.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The sign-in tips list of UserCenterSignInActivity sits in the scrolling page, so it does not
 * scroll itself.
 */
class SignInLayoutManager extends LinearLayoutManager {
    final UserCenterSignInActivity activity;

    SignInLayoutManager(UserCenterSignInActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
