/*
 * Runs on the UI thread from PostShowRunnable and makes the picture screen's overlay view visible
 * through it.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final PostShowRunnable postShow;

    ShowViewRunnable(PostShowRunnable postShow) {
        this.postShow = postShow;
    }

    @Override
    public void run() {
        postShow.activity.overlayView.setVisibility(View.VISIBLE);
    }
}
