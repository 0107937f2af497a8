package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request, its fields gathered from the query string, a urlencoded or multipart body and the
 * "para" field of the Retrofit services (Base64 of a JSON object whose values are Base64 each, as
 * EncodeUtils writes them). File parts are stored and their URLs put in {@link #files}.
 */
public final class Req {
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** part name -> URL of the stored file */
    public final Map<String, String> files = new LinkedHashMap<>();
    final Store store;
    private final String loginHeader;

    private Req(String path, Store store, String loginHeader) {
        this.path = path;
        this.store = store;
        this.loginHeader = loginHeader;
    }

    static Req parse(HttpExchange ex, Store store) throws IOException {
        Req req = new Req(StubServer.normalize(ex.getRequestURI().getPath()), store,
                ex.getRequestHeaders().getFirst("login_user_id"));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            // "?po=.." may be appended after an existing query, giving a second '?'
            req.readUrlEncoded(query.replace('?', '&'));
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            req.readMultipart(body, type);
        } else if (body.length > 0) {
            req.readUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
        String para = req.params.remove("para");
        if (para != null && !para.isEmpty()) {
            req.readPara(para);
        }
        return req;
    }

    /** EncodeUtils.decode: Base64 of either alphabet, padding optional, to UTF-8. */
    static String decode(String s) {
        String t = s.trim().replace('-', '+').replace('_', '/').replace("\n", "").replace("\r", "");
        while (t.length() % 4 != 0) {
            t += "=";
        }
        return new String(Base64.getDecoder().decode(t), StandardCharsets.UTF_8);
    }

    /** EncodeUtils.encodeValue: Base64 (standard alphabet) of the UTF-8 bytes. */
    static String encode(String s) {
        return Base64.getEncoder().encodeToString((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
    }

    private void readPara(String para) {
        JsonObject o = JsonParser.parseString(decode(para)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            String v = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
            params.put(e.getKey(), v.isEmpty() ? "" : decode(v));
        }
    }

    private void readUrlEncoded(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void readMultipart(byte[] body, String type) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            String contentType = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    contentType = line.substring(13).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    files.put(name, store.saveFile(fileName, contentType, data));
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = key + "=\"";
        int i = 0;
        while ((i = headers.indexOf(marker, i)) >= 0) {
            char before = i > 0 ? headers.charAt(i - 1) : ' ';
            if (before == ' ' || before == ';') {
                int end = headers.indexOf('"', i + marker.length());
                return headers.substring(i + marker.length(), end);
            }
            i += marker.length();
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The field's value, "" when absent. */
    public String get(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    /** The first non-empty value among the keys, or "". */
    public String any(String... keys) {
        for (String k : keys) {
            String v = params.get(k);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    public int getInt(String key, int fallback) {
        try {
            return Integer.parseInt(get(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public double getDouble(String key, double fallback) {
        try {
            return Double.parseDouble(get(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The signed-in user: the Retrofit client's login_user_id header or "po" query value
     * (encrypt_user_id), else a user_id field, else the user who signed in last.
     */
    public JsonObject user() {
        JsonObject u = null;
        if (loginHeader != null && !loginHeader.isEmpty()) {
            u = store.userByToken(loginHeader);
        }
        String po = get("po");
        if (u == null && !po.isEmpty()) {
            try {
                u = store.userByToken(decode(po));
            } catch (IllegalArgumentException ignored) {
                u = store.userByToken(po);
            }
        }
        if (u == null) {
            u = store.byId("users", any("user_id", "userId", "user", "login_user_id"));
        }
        if (u == null) {
            u = store.byId("users", store.lastLoginUserId);
        }
        return u;
    }

    /** The signed-in user's id, "0" for a guest. */
    public String userId() {
        JsonObject u = user();
        return u == null ? "0" : Json.string(u, "user_id");
    }
}
