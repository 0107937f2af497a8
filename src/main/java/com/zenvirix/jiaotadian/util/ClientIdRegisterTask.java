/*
 * Runnable that reports device state "0" to DeviceDataManager together with the value stored under
 * "clientid" for the given context.
 */
package com.zenvirix.jiaotadian.util;

import android.content.Context;

import app.data.api.device.DeviceDataManager;

final class ClientIdRegisterTask implements Runnable {
    final Context context;

    ClientIdRegisterTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        DeviceDataManager.updateDeviceState("0", UserUtils.getStoredValue(context, "clientid"));
    }
}
