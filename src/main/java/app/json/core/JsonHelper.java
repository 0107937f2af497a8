/*
 * Wraps a JSONObject that is never null, so chained getObject and getString calls never throw on
 * absent keys. E.g. parse("{\"a\":{\"b\":\"x\"}}").getObject("a").getString("b") is "x", and
 * getObject("z").getString("b") is "".
 */
package app.json.core;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * JSON 读写：按键逐层取值（缺少的键取到空对象或空字符串），Map 转 JSON 文本
 */
public class JsonHelper {

    private final JSONObject object;

    private JsonHelper(JSONObject object) {
        this.object = object == null ? new JSONObject() : object;
    }

    /** 解析 JSON 对象文本；不是对象时得到空对象 */
    public static JsonHelper parse(String json) {
        try {
            return new JsonHelper(new JSONObject(json));
        } catch (JSONException | NullPointerException e) {
            return new JsonHelper(null);
        }
    }

    public static String toJson(Map<String, String> map) {
        return new JSONObject(map).toString();
    }

    public JsonHelper getObject(String key) {
        return new JsonHelper(object.optJSONObject(key));
    }

    public String getString(String key) {
        return object.optString(key, "");
    }
}
