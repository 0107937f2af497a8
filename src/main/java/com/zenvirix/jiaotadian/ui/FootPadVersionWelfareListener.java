/*
 * Opens the welfare centre screen on click only when the activity's resultCode is null, empty or
 * "0"; any other value makes the click do nothing.
 */
package com.zenvirix.jiaotadian.ui;

import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.ui.user.WelfareCentreActiivty;

import app.common.ActivityNavigator;

class FootPadVersionWelfareListener implements View.OnClickListener {
    final FootPadVersionActivity activity;
    FootPadVersionWelfareListener(FootPadVersionActivity a) {
      this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty also covers null, so equals is never called on a null resultCode.
        if(TextUtils.isEmpty(activity.resultCode) || activity.resultCode.equals("0")) {
            ActivityNavigator.startActivity(activity.context, WelfareCentreActiivty.class);
        }

    }
  }
