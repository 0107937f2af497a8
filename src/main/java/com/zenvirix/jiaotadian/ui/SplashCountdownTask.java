/*
 * Counts down the splash screen: each run decrements countdownSeconds and sends code 10000000 to
 * the activity's handler, which updates the skip label or, at zero, calls requestAdverts.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Message;

import java.util.TimerTask;

class SplashCountdownTask extends TimerTask {
    final SplashAdvertsActivity activity;
    SplashCountdownTask(SplashAdvertsActivity a) {
      this.activity = a;
    }

    @Override
    public void run() {
        // The decrement happens on the Timer's thread before the message is sent, so the handler
        // reads the already decremented value.
        activity.countdownSeconds--;
        Message message = Message.obtain();
        message.what = 10000000;
        activity.messageHandler.sendMessage(message);
    }
  }
