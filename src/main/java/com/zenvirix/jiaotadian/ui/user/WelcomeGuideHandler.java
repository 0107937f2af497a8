/*
 * On message 18, shows the user agreement and stores the activity's agreementVersion in
 * preferences. Both steps are skipped if the activity is finishing or destroyed, so nothing is
 * shown on a closed screen.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Handler;
import android.os.Message;

import app.common.SpUtils;

class WelcomeGuideHandler extends Handler {
    final WelcomeGuideActivity activity;

    WelcomeGuideHandler(WelcomeGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 18:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.showUserAgreement();
                    activity.preferences.edit().putString(SpUtils.KEY_AGREEMENT_VERSION, activity.agreementVersion).apply();
                }
                break;
        }
    }
}
