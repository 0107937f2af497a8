/*
 * On each timer tick, starts a new thread that runs one charge-status poll, so the blocking query
 * stays off the timer's thread.
 */
package com.zenvirix.jiaotadian.charge;

import java.util.TimerTask;

/**
 * 轮询充值状态
 */
class ChargePollTask extends TimerTask {

    final ChargeActivity activity;

    ChargePollTask(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new Thread(new PollChargeStatusRunnable(this)).start();
    }
}
