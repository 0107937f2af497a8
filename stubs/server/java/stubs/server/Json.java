package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.List;

/** Small JSON helpers shared by the endpoint modules. */
final class Json {
    private Json() {
    }

    /** The field as a string, "" when absent or null. */
    static String string(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double number(JsonObject o, String key) {
        try {
            return Double.parseDouble(string(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int integer(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(string(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An object from key, value pairs; values may be JsonElements, numbers, strings or null. */
    static JsonObject object(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String key, Object v) {
        if (v == null) {
            o.addProperty(key, "");
        } else if (v instanceof JsonElement) {
            o.add(key, (JsonElement) v);
        } else if (v instanceof Number) {
            o.add(key, new JsonPrimitive((Number) v));
        } else if (v instanceof Boolean) {
            o.addProperty(key, (Boolean) v);
        } else {
            o.addProperty(key, v.toString());
        }
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static JsonArray arr(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** A copy of the row holding only the named keys (absent ones as ""). */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement e = row.get(k);
            o.add(k, e == null ? new JsonPrimitive("") : e.deepCopy());
        }
        return o;
    }

    /** A copy of the row with the string values of the named keys Base64-encoded (read through decode()). */
    static JsonObject encoded(JsonObject row, String... keys) {
        JsonObject o = row.deepCopy();
        for (String k : keys) {
            o.addProperty(k, Req.encode(string(row, k)));
        }
        return o;
    }

    /** Money with two decimals, as the app shows it. */
    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The page asked for (page or page_index, 1-based; page_size, default 30) of the rows. */
    static <T> List<T> slice(Req req, List<T> rows) {
        int page = Math.max(1, req.getInt("page", req.getInt("page_index", req.getInt("pageIndex", 1))));
        int size = req.getInt("page_size", req.getInt("pageSize", 30));
        if (size <= 0) {
            size = 30;
        }
        int from = Math.min(rows.size(), (page - 1) * size);
        int to = Math.min(rows.size(), from + size);
        return rows.subList(from, to);
    }

    static JsonArray copies(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r.deepCopy());
        }
        return a;
    }

    /**
     * A page {data_count, data_list} of the items (already mapped); an empty page is 100 with an
     * empty list (most callers take any other code as a load failure).
     */
    static StubServer.Reply page(Req req, List<JsonObject> items) {
        return page(req, items, 100);
    }

    /** The page as above, answered with emptyCode (e.g. 101 暂无数据, for callers that read it as no data) when empty. */
    static StubServer.Reply page(Req req, List<JsonObject> items, int emptyCode) {
        List<JsonObject> part = slice(req, items);
        JsonArray list = copies(part);
        // the parsers read data_count/data_list, dataCount/dataList or DataCount/DataList
        JsonObject o = object("data_count", items.size(), "data_list", list, "dataCount", items.size(),
                "dataList", list, "DataCount", items.size(), "DataList", list);
        // whether a later page has more (OrderListModel reads load_more_flag)
        int page = Math.max(1, req.getInt("page", req.getInt("page_index", req.getInt("pageIndex", 1))));
        int size = req.getInt("page_size", req.getInt("pageSize", 30));
        o.addProperty("load_more_flag", page * (size <= 0 ? 30 : size) < items.size() ? "1" : "0");
        return part.isEmpty() ? new StubServer.Reply(emptyCode, emptyCode == 100 ? "成功" : "暂无数据", o) : StubServer.Reply.ok(o);
    }

    /** The page of the items as a plain array, answered with emptyCode when empty (see page). */
    static StubServer.Reply list(Req req, List<JsonObject> items, int emptyCode) {
        List<JsonObject> part = slice(req, items);
        return part.isEmpty() ? new StubServer.Reply(emptyCode, emptyCode == 100 ? "成功" : "暂无数据", new JsonArray())
                : StubServer.Reply.ok(copies(part));
    }

    /**
     * All items as an array. An empty whole list is still 100 with [] (callers such as the cart
     * treat any other code as a load error).
     */
    static StubServer.Reply all(List<JsonObject> items) {
        return StubServer.Reply.ok(copies(items));
    }

    /**
     * A copy of the object where every snake_case key is also given in camelCase and PascalCase
     * (nested objects and arrays too), for the parsers that read those spellings.
     */
    static JsonObject variants(JsonObject in) {
        JsonObject o = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : in.entrySet()) {
            JsonElement v = variants(e.getValue());
            o.add(e.getKey(), v);
            String camel = camel(e.getKey());
            if (!in.has(camel)) {
                o.add(camel, v);
            }
            String pascal = camel.isEmpty() ? camel : Character.toUpperCase(camel.charAt(0)) + camel.substring(1);
            if (!in.has(pascal)) {
                o.add(pascal, v);
            }
        }
        return o;
    }

    private static JsonElement variants(JsonElement e) {
        if (e.isJsonObject()) {
            return variants(e.getAsJsonObject());
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(variants(x));
            }
            return a;
        }
        return e;
    }

    static String camel(String snake) {
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char c : snake.toCharArray()) {
            if (c == '_') {
                up = true;
            } else {
                sb.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return sb.toString();
    }
}
