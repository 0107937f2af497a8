/*
 * Posts an already encoded "para" value to order/GoodsAlter through ApiClient and hands back the
 * answer text ApiClient returns.
 */
package common.utils.net.api;

import com.zenvirix.jiaotadian.api.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Order goods changes sent as one prepared request value: the "para" field (EncodeUtils.encodeText
 * of the JSON fields, as the Retrofit services send it) posted to order/GoodsAlter.
 */
public class DataManager {

    public static String request(String para) {
        // The map holds exactly one entry, so callers must encode every other field into para
        // beforehand.
        Map<String, String> params = new HashMap<>();
        params.put("para", para);
        return ApiClient.postToApi("order/GoodsAlter", params);
    }
}
