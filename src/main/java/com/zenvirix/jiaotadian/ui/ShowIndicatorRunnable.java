/*
 * Makes the picture screen's scan line visible; since it touches a view, it has to run on the UI
 * thread.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

class ShowIndicatorRunnable implements Runnable {
    final TakePictureActivity activity;

    ShowIndicatorRunnable(TakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scanLine.setVisibility(View.VISIBLE);
    }
}
