/*
 * Holds at most one CountdownButtonTimer per helper; startCountdown turns seconds into
 * milliseconds and ticks once a second.
 */
package com.zenvirix.jiaotadian.util;

import android.content.Context;
import android.widget.TextView;

/**
 * Runs the resend countdown on a "get code" button; starting a new one stops the one before.
 */
public class CountdownHelper {
    private CountdownButtonTimer timer;

    public void startCountdown(TextView button, int seconds, Context context) {
        if (timer != null) {
            timer.cancel();
        }
        // The 1000L makes the product a long; for example, 60 seconds gives 60000 ms.
        timer = new CountdownButtonTimer(this, seconds * 1000L, 1000L, button, context);
        timer.start();
    }
}
