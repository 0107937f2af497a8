/*
 * Forwards a countdown request to the shared CountdownManager, which holds all of the countdown
 * state; this class keeps none of its own and only lends the call another name.
 */
package com.zenvirix.jiaotadian.utils;

import android.content.Context;
import android.widget.TextView;

import com.zenvirix.jiaotadian.util.CountdownManager;

/**
 * The verify code countdown under the name the settings screens use.
 */
public class CountDownUtils {
    private static CountDownUtils instance;

    /**
     * Lazily creates the single instance. The method is synchronized, so concurrent first calls
     * still end up sharing one object.
     */
    public static synchronized CountDownUtils getInstance() {
        if (instance == null) {
            instance = new CountDownUtils();
        }
        return instance;
    }

    public void startCountDown(TextView button, int seconds, Context context) {
        CountdownManager.getInstance().startCountdown(button, seconds, context);
    }
}
