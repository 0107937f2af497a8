/*
 * Polls the withdrawal status for the activity's logId each time the timer fires. Results go to
 * WithdrawalIngHandler as what 1 (done), 2 (failed) or 3 (still pending after the retry limit).
 * retryCount, pollTimer and pollTask live on the activity and are shared across runs.
 */
package com.zenvirix.jiaotadian.charge;

import android.os.Message;
import android.util.Log;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.wallet.WithdrawalStatusResponse;

import java.util.TimerTask;

class WithdrawalPollTask extends TimerTask {
    final WithdrawalIngActivity activity;

    WithdrawalPollTask(WithdrawalIngActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The counter is raised before the request, so the first run sees 1 and the fifth sees 5.
        ++this.activity.retryCount;
        Message message = Message.obtain();
        String result = ApiClient2.getWithdrawalStatus(this.activity.logId);
        WithdrawalStatusResponse response = new WithdrawalStatusResponse(result);
        response.parse();
        if (response.getCode() == 100) {
            // Status 0 sends nothing until the limit is reached, so the timer simply fires again.
            if (response.getChangeStatus() == 0) {
                Log.e("findCount", "" + this.activity.retryCount);
                // Still pending: give up after five polls
                if (this.activity.retryCount >= 5) {
                    message.what = 3;
                    // On the fifth pending poll both the timer and this task are cancelled, so no
                    // more requests follow, and then what 3 is sent.
                    if (this.activity.pollTask != null && this.activity.pollTimer != null) {
                        this.activity.pollTimer.cancel();
                        this.activity.pollTask.cancel();
                    }

                    this.activity.handler.sendMessage(message);
                }
            } else if (response.getChangeStatus() == 1) {
                message.what = 1;
                message.obj = response;
                this.activity.handler.sendMessage(message);
            } else {
                message.what = 2;
                message.obj = response;
                this.activity.handler.sendMessage(message);
            }
        } else {
            message.what = 2;
            message.obj = response;
            this.activity.handler.sendMessage(message);
        }

    }
}
