/*
 * Lets the user skip the splash countdown by calling requestAdverts on click, the same call the
 * countdown makes when it reaches zero.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

class SplashSkipListener implements View.OnClickListener {
    final SplashAdvertsActivity activity;
    SplashSkipListener(SplashAdvertsActivity a) {
      this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.requestAdverts();
    }
  }
