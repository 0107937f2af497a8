/*
 * Opens the soft keyboard for the introduction text field when run, using
 * DensityUtil.showSoftInput.
 */
package com.zenvirix.jiaotadian.ui.user;

import app.common.DensityUtil;

class ShowKeyboardTask implements Runnable {
    final EditIntroductionActivity activity;

    ShowKeyboardTask(EditIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DensityUtil.showSoftInput(activity.contentEdit, activity);
    }
}
