/*
 * Posts a request through ApiClient2 and reports the reply's code to the activity's uiHandler:
 * code 100 becomes what 2, and any other code becomes what 3.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.data.DeleteResponse;

class LoadCarInfoRunnable implements Runnable {
    final VinActivity activity;

    LoadCarInfoRunnable(VinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Message message = Message.obtain();
        String resultString = ApiClient2.post("1", "", "","");
        // Stored before the message goes out, because the handler's case 3 reads shareVinInfo's
        // message for its toast.
        activity.shareVinInfo = new DeleteResponse(resultString);
        if (activity.shareVinInfo.getCode() == 100) {
            message.what = 2;
        } else {
            message.what = 3;
        }
        activity.uiHandler.sendMessage(message);
    }
}
