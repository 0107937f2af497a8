/*
 * Click handler on the version success screen: it closes any open FootPadVersionActivity, starts a
 * new one, then finishes the success screen, so the user lands on a fresh version page.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

import app.common.ActivityNavigator;

import com.albetia.hhbaseutils.ActivityStack;

class BackToVersionListener implements View.OnClickListener {
    final FootPadVersionSuccessActivity activity;

    BackToVersionListener(FootPadVersionSuccessActivity successActivity) {
        this.activity = successActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishActivity(FootPadVersionActivity.class);
        ActivityNavigator.start(activity.context, FootPadVersionActivity.class);
        activity.finish();
    }
}
