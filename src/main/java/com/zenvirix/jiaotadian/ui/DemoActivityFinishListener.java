/*
 * Closes the owning DemoActivity by calling finish() on it whenever the view it listens to is
 * clicked.
 */
package com.zenvirix.jiaotadian.ui;

import android.view.View;

class DemoActivityFinishListener implements View.OnClickListener {
    final DemoActivity activity;
    DemoActivityFinishListener(DemoActivity a) {
      this.activity = a;
    }

    @Override
    public void onClick(View view) {
      activity.finish();
    }
  }
