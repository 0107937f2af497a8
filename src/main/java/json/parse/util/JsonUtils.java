/*
 * Turns JSON object text into an insertion-ordered map of its top-level keys and raw values,
 * without descending into nested objects or arrays.
 */
package json.parse.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a JSON object into a map of its top-level fields.
 */
public class JsonUtils {

    /**
     * Values keep their JSON types (String, Integer, JSONObject, ...); JSON null becomes
     * JSONObject.NULL. Text that is not a JSON object gives an empty map.
     */
    public static Map<String, Object> parseObject(String json) {
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            // Parsing can fail only here, because once the object parses, reading its own keys
            // cannot throw; the map is therefore either complete or empty.
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Nested values stay JSONObject or JSONArray instances, and callers convert them
                // themselves.
                map.put(key, object.get(key));
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return map;
    }
}
