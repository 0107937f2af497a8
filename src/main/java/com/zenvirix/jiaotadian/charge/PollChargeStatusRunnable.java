/*
 * Runs one charge-status query for the ChargePollTask's activity and its tradeNo. Success is
 * reported at once. An unresolved or failed state is reported only once the activity's
 * rechargeLimit counter has run down to zero, and that counter drops by two on every poll.
 */
package com.zenvirix.jiaotadian.charge;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.TradeState;

/**
 * 轮询充值状态任务
 */
class PollChargeStatusRunnable implements Runnable {
    final ChargePollTask task;
    PollChargeStatusRunnable(ChargePollTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        Message message = Message.obtain();
        String response = ApiClient2.queryTradeState(task.activity.tradeNo);
        TradeState tradeState =  new TradeState(response);
        tradeState.parse();
        String state = tradeState.getTradeState();
        // "1" posts what=6 straight away, whatever rechargeLimit is.
        if (state.equals("1")) {
            message.what = 6;
            task.activity.sendHandlerMessage(message);
        } else if (state.equals("0")) {
            message.what = 7;
            if (task.activity.rechargeLimit == 0) {
                task.activity.sendHandlerMessage(message);
            }

        } else if (state.equals("-1")) {
            message.what = 7;
            if (task.activity.rechargeLimit == 0) {
                task.activity.sendHandlerMessage(message);
            }
        }
        // Decremented after every poll, success included. If it starts at 4, polls see 4, 2 and 0,
        // so the third unresolved poll reports.
        task.activity.rechargeLimit = task.activity.rechargeLimit - 2;
    }
}
