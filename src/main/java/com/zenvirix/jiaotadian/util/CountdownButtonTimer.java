/*
 * Drives a resend countdown on a button: each tick blocks clicks and shows the seconds left, and
 * the finish restores the get-code text and makes the button clickable and enabled again.
 */
package com.zenvirix.jiaotadian.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

class CountdownButtonTimer extends CountDownTimer {
    final CountdownHelper owner;

    final TextView button;

    final Context context;

    CountdownButtonTimer(CountdownHelper owner, long millisInFuture, long countDownInterval, TextView button, Context context) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.button = button;
        this.context = context;
    }

    @Override
    public void onFinish() {
        button.setText(R.string.get_auth_code);
        button.setClickable(true);
        button.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Seconds are truncated, so 59,800 ms left shows 59.
        String show = String.format(context.getString(R.string.resend_in_seconds), millisUntilFinished / 1000);
        button.setText(show);
    }
}
