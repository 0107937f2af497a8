/*
 * Routes the title bar's back button through the activity's onKeyUp with a made-up back-key
 * release.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.KeyEvent;
import android.view.View;

/**
 * The title bar's back button takes the same path as the back key.
 */
class ExitClickListener implements View.OnClickListener {
    final EmployeesMangerActivity activity;

    ExitClickListener(EmployeesMangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If onKeyUp returns true it has handled back itself; otherwise the activity is finished
        // here.
        if (!activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))) {
            activity.finish();
        }
    }
}
