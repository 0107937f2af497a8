/*
 * getContext returns null until init has run, so init belongs at application start. It stores the
 * application's context, so the field holds no activity.
 */
package com.zenvirix.jiaotadian.network;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the network layer, which has no context of its own.
 */
public class SessionHolder {
    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
