/*
 * Continues the splash flow when the user cancels the update notice dialog, by calling
 * requestAdverts just as skipping or the end of the countdown do.
 */
package com.zenvirix.jiaotadian.ui;

import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

class SplashUpdateCallback implements IUpdateDialogFragmentListener {
    final SplashAdvertsActivity activity;
    SplashUpdateCallback(SplashAdvertsActivity a) {
        this.activity = a;
    }

    @Override
    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
        activity.requestAdverts();
    }
}
