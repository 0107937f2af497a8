// Stand-in for com.umeng.commonsdk.UMConfigure (Umeng common SDK: served, but its classes fail
// verification under Robolectric, "Expecting a stackmap frame"). There is no analytics service
// here: nothing is set up and nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setProcessEvent(boolean enabled) {
    }
}
