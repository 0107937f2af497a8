package com.zenvirix.jiaotadian.ui;

import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.b.c_2;

/**
 * Update callback that continues to the adverts step.
 */
class SplashUpdateCallback implements c_2 {
    final SplashAdvertsActivity activity;
    SplashUpdateCallback(SplashAdvertsActivity a) {
        this.activity = a;
    }

    @Override
    public void a(UpdateAppBean updateApp) {
        activity.requestAdverts();
    }
}
