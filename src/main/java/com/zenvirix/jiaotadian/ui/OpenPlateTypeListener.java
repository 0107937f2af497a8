/*
 * Click handler on the version success screen: it closes any open FootPadVersionActivity, opens
 * PlateTypeActivity with show_index 0 in its extras, and finishes the success screen.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Bundle;
import android.view.View;

import app.common.ActivityNavigator;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.ui.user.PlateTypeActivity;

class OpenPlateTypeListener implements View.OnClickListener {
    final FootPadVersionSuccessActivity activity;

    OpenPlateTypeListener(FootPadVersionSuccessActivity successActivity) {
        this.activity = successActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishActivity(FootPadVersionActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("show_index", 0);
        ActivityNavigator.start(activity.context, PlateTypeActivity.class, extras);
        activity.finish();
    }
}
