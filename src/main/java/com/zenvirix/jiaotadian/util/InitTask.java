/*
 * Reports device state "0" with the stored client id, clears the stored user info, then, if a
 * handler was given, posts a CallbackRunnable so the callback gets null on the handler's thread.
 */
package com.zenvirix.jiaotadian.util;

import android.content.Context;
import android.os.Handler;

import com.zenvirix.jiaotadian.listener.DataCallback;

import app.data.api.device.DeviceDataManager;

final class InitTask implements Runnable {
    final Context context;
    final Handler handler;
    final DataCallback callback;

    InitTask(Context context, Handler handler, DataCallback callback) {
        this.context = context;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        DeviceDataManager.updateDeviceState("0", UserUtils.getStoredValue(context, "clientid"));
        UserUtils.clearUserInfo(context);
        if (handler != null) {
            handler.post(new CallbackRunnable(this));
        }
    }
}
