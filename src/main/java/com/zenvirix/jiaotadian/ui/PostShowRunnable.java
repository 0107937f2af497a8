/*
 * Switches to the picture screen's UI thread and there makes its overlay view visible through
 * ShowViewRunnable.
 */
package com.zenvirix.jiaotadian.ui;

class PostShowRunnable implements Runnable {
    final TakePictureActivity activity;

    PostShowRunnable(TakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ShowViewRunnable(this));
    }
}
