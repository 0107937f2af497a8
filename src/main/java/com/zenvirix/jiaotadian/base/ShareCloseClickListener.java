/*
 * Closes the share screen by finishing its BaseShareActivity when the attached view is clicked.
 */
package com.zenvirix.jiaotadian.base;

import android.view.View;

class ShareCloseClickListener implements View.OnClickListener {
    final BaseShareActivity activity;

    ShareCloseClickListener(BaseShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
