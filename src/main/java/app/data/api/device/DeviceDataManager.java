/*
 * Posts the user id and device token, together with a fixed device_type, to
 * app.system/updatedevicestate through ApiClient, and returns whatever postToApi returns.
 */
package app.data.api.device;

import com.zenvirix.jiaotadian.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the server which push client id belongs to which user ("0" after a logout).
 */
public class DeviceDataManager {

    public static String updateDeviceState(String userId, String deviceToken) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("device_token", deviceToken);
        params.put("device_type", "1");
        return ApiClient.postToApi("app.system/updatedevicestate", params);
    }
}
