/*
 * Receives the outcome of WithdrawalPollTask and turns it into a status code and a message in the
 * activity's extras bundle. It always opens WithdrawalResultActivity with those extras and
 * finishes the in-progress screen, whatever the outcome.
 */
package com.zenvirix.jiaotadian.charge;

import android.os.Handler;
import android.os.Message;

import com.zenvirix.jiaotadian.wallet.WithdrawalStatusResponse;

import app.common.ActivityNavigator;

class WithdrawalIngHandler extends Handler {
    final WithdrawalIngActivity activity;

    WithdrawalIngHandler(WithdrawalIngActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The cast is safe for what 3 as well, because that message carries no object and casting
        // null succeeds.
        WithdrawalStatusResponse response = (WithdrawalStatusResponse) msg.obj;
        switch (msg.what) {
            case 1:
                // Status 1 means success, 2 failure and 3 still pending. The result screen
                // receives this in withdrawal_status.
                this.activity.extras.putInt("withdrawal_status", 1);
                this.activity.extras.putString("withdrawal_msg", "提现成功");
                break;
            case 2:
                this.activity.extras.putInt("withdrawal_status", 2);
                int code = response.getCode();
                String resultMsg;
                // A successful request with a failed status carries its own reason
                if (code == 100) {
                    resultMsg = response.getChangeRemark();
                } else {
                    resultMsg = response.getMessage();
                }

                this.activity.extras.putString("withdrawal_msg", resultMsg);
                break;
            case 3:
                this.activity.extras.putInt("withdrawal_status", 3);
                this.activity.extras.putString("withdrawal_msg", "提现申请中");
                break;
            // Any other what value is reported as a failure with a fixed contact-the-administrator
            // message.
            default:
                this.activity.extras.putInt("withdrawal_status", 2);
                this.activity.extras.putString("withdrawal_msg", "请联系管理员");
        }

        // The activity is finished after the start call, so going back from the result screen does
        // not return to the waiting screen.
        ActivityNavigator.start(this.activity, WithdrawalResultActivity.class, this.activity.extras);
        this.activity.finish();
    }
}
