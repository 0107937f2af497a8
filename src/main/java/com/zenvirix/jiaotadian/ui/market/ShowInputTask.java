/*
 * Opens the soft keyboard for the requirement text field. As a Runnable it can be posted to run
 * once the screen is ready.
 */
package com.zenvirix.jiaotadian.ui.market;

import app.common.DensityUtil;

class ShowInputTask implements Runnable {
    final EditCustomizeRequireActivity activity;

    ShowInputTask(EditCustomizeRequireActivity requireActivity) {
        activity = requireActivity;
    }

    @Override
    public void run() {
        DensityUtil.showKeyboard(activity.contentEdit, activity);
    }
}
