package com.zenvirix.jiaotadian.fragment;

import com.vector.update_app.b.c_2;
import com.vector.update_app.d_2;

/**
 * The update callback does nothing.
 */
class AppUpdateListener implements c_2 {
    final HomeFragment owner;

    AppUpdateListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void a(d_2 updateAppBean) {
    }
}
