/*
 * Forwards device-state updates to DeviceDataManager and returns its result unchanged.
 */
package app.core.user.api;

import app.data.api.device.DeviceDataManager;

/**
 * User calls made outside the screens.
 */
public class UserDataManager {

    public static String updateDeviceState(String userId, String deviceToken) {
        return DeviceDataManager.updateDeviceState(userId, deviceToken);
    }
}
