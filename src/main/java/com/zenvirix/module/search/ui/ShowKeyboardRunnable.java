/*
 * Runnable that wraps DensityUtil.showKeyboard on the activity's search box so the call can be
 * posted and run later.
 */
package com.zenvirix.module.search.ui;

import app.common.DensityUtil;

class ShowKeyboardRunnable implements Runnable {

    final SearchNewActivity activity;

    ShowKeyboardRunnable(SearchNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DensityUtil.showKeyboard(activity.keyEditText, activity.context);
    }
}
