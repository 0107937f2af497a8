// Stand-in for com.igexin.sdk.PushManager (GeTui push SDK, not served here). There is no push
// service here: initialising registers nothing and no client id or message ever arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class userServiceClass) {
    }

    public void registerPushIntentService(Context context, Class userIntentServiceClass) {
    }

    /** Reports that a message was handled; nothing to report to here. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
