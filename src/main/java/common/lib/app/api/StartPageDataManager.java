/*
 * Posts screen_resolution to system/GetStartPage through ApiClient and returns the answer text as
 * it comes back.
 */
package common.lib.app.api;

import com.zenvirix.jiaotadian.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 启动页数据：按屏幕分辨率取启动图
 */
public class StartPageDataManager {

    /**
     * @param screenResolution 屏幕分辨率（空为默认）
     * @return {code, msg, result{start_page}}
     */
    public static String getStartPage(String screenResolution) {
        Map<String, String> params = new HashMap<>();
        params.put("screen_resolution", screenResolution);
        return ApiClient.postToApi("system/GetStartPage", params);
    }
}
