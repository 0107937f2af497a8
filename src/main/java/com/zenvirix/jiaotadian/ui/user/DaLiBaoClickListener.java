/*
 * On any click, asks the held DaLiBaoActivity to open its phone input dialog; the clicked view is
 * ignored.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

class DaLiBaoClickListener implements View.OnClickListener {

    final DaLiBaoActivity activity;

    DaLiBaoClickListener(DaLiBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPhoneInputDialog();
    }
}
