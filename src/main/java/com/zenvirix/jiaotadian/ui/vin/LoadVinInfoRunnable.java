/*
 * Fetches tip data with TextSanitizer.fetch(3). On code 100 it stores the parsed alerts in the
 * activity's vinDetails and sends what 9; any other code sends what 10.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.os.Message;

import com.zenvirix.jiaotadian.api.TextSanitizer;
import com.zenvirix.jiaotadian.data.VinDetail;

class LoadVinInfoRunnable implements Runnable {
    final VinActivity activity;

    LoadVinInfoRunnable(VinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Message message = Message.obtain();
        String resultString = TextSanitizer.fetch(3);
        VinDetail details = new VinDetail(resultString);
        if (details.getCode() == 100) {
            // Replaced only on success, so a failed load leaves any earlier vinDetails in place.
            activity.vinDetails = details.parseAlerts();
            message.what = 9;
        } else {
            message.what = 10;
        }
        activity.uiHandler.sendMessage(message);
    }
}
