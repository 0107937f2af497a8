/*
 * Handles the outcome of the org structure load on the handler's thread: both codes hide the
 * loading view first, then 1 builds the tabs from the loaded data and 2 shows the error state.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.os.Handler;
import android.os.Message;

class OrgStructureMessageHandler extends Handler {
    final OrgStructureMainActivity activity;

    OrgStructureMessageHandler(OrgStructureMainActivity orgStructureMainActivity) {
        this.activity = orgStructureMainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.hideLoading();
                activity.setupTabs();
                return;
            case 2:
                activity.hideLoading();
                activity.showLoadError();
                return;
            // Other codes are ignored.
            default:
                return;
        }
    }
}
