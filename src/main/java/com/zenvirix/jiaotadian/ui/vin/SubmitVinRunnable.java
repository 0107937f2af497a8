/*
 * Submits the text of the activity's VIN input, keeps the parsed BrandItem as vinQueryResult, and
 * maps its code to a uiHandler message: 100 saves the reply and shows the result, 201 asks to
 * share, and anything else reports an error.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.os.Message;

import com.zenvirix.jiaotadian.api.TextSanitizer;
import com.zenvirix.jiaotadian.model.user.BrandItem;

class SubmitVinRunnable implements Runnable {
    final VinActivity activity;

    SubmitVinRunnable(VinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Message message = Message.obtain();
        String resultString = TextSanitizer.submit(activity.vinInput.getText().toString());
        activity.vinQueryResult = new BrandItem(resultString);
        if (activity.vinQueryResult.getCode() == 100) {
            try {
                activity.vinRecordDao.saveVinInfo(activity.currentVin,resultString,"");
                activity.vinQueryResult.parseCredit();
                message.what = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (activity.vinQueryResult.getCode() == 201) {
            // Code 201 leads to handler case 4, which shows the share dialog.
            message.what = 4;
        } else {
            // The server's message travels in obj, and handler case 1 falls back to a generic
            // toast when it is null.
            message.what = 1;
            message.obj = activity.vinQueryResult.getMessage();
        }
        activity.uiHandler.sendMessage(message);
    }
}
