/*
 * Forwards clicks on its view to ZiZhiStatusActivity.resubmitIfRejected, which decides what the
 * click does.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

class ZiZhiStatusClickListener implements View.OnClickListener {
    final ZiZhiStatusActivity activity;

    ZiZhiStatusClickListener(ZiZhiStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resubmitIfRejected();
    }
}
