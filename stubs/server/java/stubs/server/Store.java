package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's data: named tables of JSON rows (users, goods, skus, carts, orders,
 * addresses, coupons, fund logs, plants, stock, ...) seeded from stubserver-seed.json on the class
 * path. Rows keep the server's field names, so answers copy them as they are. Tests read the
 * tables to check what a request stored. Access is synchronized on the store by the server.
 */
public final class Store {

    /** The id field of each table; tables not named here use "data_id". */
    private static final Map<String, String> ID_KEYS = new HashMap<>();

    static {
        String[][] keys = {
                {"users", "user_id"}, {"categories", "category_id"}, {"goods", "goods_id"},
                {"skus", "sku_id"}, {"businesses", "business_id"}, {"adverts", "advert_id"},
                {"coupons", "coupon_id"}, {"user_coupons", "user_coupon_id"}, {"regions", "region_id"},
                {"carts", "cart_id"}, {"orders", "order_id"}, {"order_goods", "order_goods_id"},
                {"addresses", "user_address_id"}, {"fund_logs", "log_id"}, {"plants", "plant_id"},
                {"plant_logs", "log_id"}, {"commodities", "commodity_id"}, {"comments", "comment_id"},
                {"questions", "question_id"}, {"answers", "answer_id"}, {"complaints", "complain_id"},
                {"chat_messages", "msg_code"}, {"images", "image_id"}, {"system_messages", "info_id"},
                {"cart_images", "cart_image_id"}, {"share_words", "data_id"}, {"recharges", "trade_no"},
                {"board_orders", "order_id"}, {"medals", "medal_id"}, {"tasks", "task_code"},
        };
        for (String[] k : keys) {
            ID_KEYS.put(k[0], k[1]);
        }
    }

    public String baseUrl = "";
    public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** Stored uploads by file name under files/. */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** Every path asked for, in order, and those no endpoint answers. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public final List<String> unknownPaths = Collections.synchronizedList(new ArrayList<>());
    /** Verification codes sent, by phone. */
    public final Map<String, String> verifyCodes = new HashMap<>();
    String lastLoginUserId = "";
    private final Map<String, Long> counters = new HashMap<>();

    public static final class StoredFile {
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static Store seeded() {
        Store store = new Store();
        try (InputStream in = Store.class.getResourceAsStream("/stubserver-seed.json")) {
            if (in == null) {
                throw new IllegalStateException("stubserver-seed.json is not on the class path");
            }
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                List<JsonObject> rows = store.table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonObject u : store.table("users")) {
            if (u.has("password")) {
                u.addProperty("login_pwd", passwordHash(Json.string(u, "password")));
            }
            if (u.has("pay_password")) {
                u.addProperty("pay_pwd", passwordHash(Json.string(u, "pay_password")));
            }
            u.addProperty("encrypt_user_id", tokenFor(Json.string(u, "user_id")));
        }
        return store;
    }

    /** Seed pictures are written as "img/.."; they become URLs of this server. */
    synchronized void resolveImages() {
        for (List<JsonObject> rows : tables.values()) {
            for (JsonObject row : rows) {
                for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonPrimitive() && v.getAsString().startsWith("img/")) {
                        e.setValue(new com.google.gson.JsonPrimitive(baseUrl + v.getAsString()));
                    }
                }
            }
        }
    }

    /** The token the app sends back as login_user_id once signed in. */
    static String tokenFor(String userId) {
        return "E" + userId + "X" + Integer.toHexString(("jtd" + userId).hashCode());
    }

    /** The value the app sends for a password: PasswordEncoder (lower-case hex MD5) applied twice. */
    static String passwordHash(String plain) {
        return md5(md5(plain));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static String idKey(String table) {
        String k = ID_KEYS.get(table);
        return k == null ? "data_id" : k;
    }

    public synchronized JsonObject byId(String table, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        String key = idKey(table);
        for (JsonObject row : table(table)) {
            if (id.equals(Json.string(row, key))) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value.equals(Json.string(row, key))) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized JsonObject first(String table, String key, String value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds the row, giving it the next id of its table when it has none. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        String key = idKey(table);
        if (Json.string(row, key).isEmpty()) {
            row.addProperty(key, nextId(table));
        }
        table(table).add(row);
        return row;
    }

    public synchronized String nextId(String table) {
        long max = counters.getOrDefault(table, 0L);
        String key = idKey(table);
        for (JsonObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(Json.string(row, key)));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers do not take part in the count
            }
        }
        counters.put(table, max + 1);
        return String.valueOf(max + 1);
    }

    public synchronized boolean remove(String table, String id) {
        JsonObject row = byId(table, id);
        return row != null && table(table).remove(row);
    }

    public synchronized JsonObject userByToken(String token) {
        for (JsonObject u : table("users")) {
            if (token.equals(Json.string(u, "encrypt_user_id")) || token.equals(Json.string(u, "user_id"))) {
                return u;
            }
        }
        return null;
    }

    public synchronized JsonObject userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (JsonObject u : table("users")) {
            if (phone.equals(Json.string(u, "login_name")) || phone.equals(Json.string(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    synchronized String saveFile(String fileName, String contentType, byte[] data) {
        int dot = fileName.lastIndexOf('.');
        String ext = dot >= 0 ? fileName.substring(dot) : "";
        String name = "f" + (files.size() + 1) + ext;
        files.put(name, new StoredFile(name, contentType, data));
        return baseUrl + "files/" + name;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** All rows of a table as a JSON array of copies. */
    public synchronized JsonArray all(String table) {
        JsonArray a = new JsonArray();
        for (JsonObject row : table(table)) {
            a.add(row.deepCopy());
        }
        return a;
    }
}
