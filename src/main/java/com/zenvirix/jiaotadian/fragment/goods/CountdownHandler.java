/*
 * Drives a FlashSaleFragment countdown. On each message 10000000 it advances the time through
 * tickCountdown and writes hours, minutes and seconds as two-digit text into three buttons. When
 * all three reach zero it cancels the timer and its task, then runs ResetCountdownTask 2000 ms
 * later.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

class CountdownHandler extends Handler {
    final FlashSaleFragment owner;

    CountdownHandler(FlashSaleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 10000000) {
            owner.tickCountdown();
            Button firstButton = owner.firstButton;
            firstButton.setText(owner.twoDigits(owner.hours));
            Button secondButton = owner.secondButton;
            secondButton.setText(owner.twoDigits(owner.minutes));
            Button thirdButton = owner.thirdButton;
            thirdButton.setText(owner.twoDigits(owner.seconds));
            // Checked after the buttons are updated, so 00:00:00 is shown before the timer stops.
            if (owner.seconds == 0 && owner.hours == 0 && owner.minutes == 0) {
                owner.timerTask.cancel();
                owner.timer.cancel();
                owner.handler.postDelayed(new ResetCountdownTask(this), 2000);
            }
        }
    }
}
