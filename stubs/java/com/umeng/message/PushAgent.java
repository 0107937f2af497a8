// Stand-in for com.umeng.message.PushAgent (Umeng push SDK: served, but its classes fail
// verification under Robolectric, "Expecting a stackmap frame"). There is no push service here:
// registering fails with a message saying so, and no message arrives.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        // Fails before register returns; the library answers later, after contacting its servers.
        callback.onFailure("-1", "no push service here");
    }

    public void setNotificationOnForeground(boolean show) {
    }

    /** No message arrives here, so the handler is never called. */
    public void setMessageHandler(UmengMessageHandler handler) {
    }

    /** No notification is shown here, so the handler is never called. */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }
}
