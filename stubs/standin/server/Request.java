/*
 * Part of the stand-in for the app's API server (see ApiServer): one request, with its query,
 * form, JSON and multipart values read into one map, and the user its token belongs to.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {

    /** An uploaded file. */
    public static final class Upload {
        public final String field;
        public final String filename;
        public final String type;
        public final byte[] bytes;

        Upload(String field, String filename, String type, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final class FileBody {
        final byte[] bytes;
        final String type;

        FileBody(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    public final ApiServer server;
    public final String method;
    public final String path;
    /** Query, form, JSON body and multipart text values, by name. */
    public final Map<String, Object> params = new LinkedHashMap<>();
    public final List<Upload> uploads = new ArrayList<>();
    public final String authorization;
    Map<String, String> vars = new LinkedHashMap<>();

    Request(ApiServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.method = ex.getRequestMethod();
        this.path = ApiServer.trim(ex.getRequestURI().getPath());
        this.authorization = ex.getRequestHeaders().getFirst("Authorization");
        ApiServer.parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ApiServer.readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) return;
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            ApiServer.parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) params.putAll(server.parseJson(s));
        }
    }

    /** A {name} segment of the route's pattern. */
    public String path(String name) {
        return vars.get(name);
    }

    /** The value as text; null when absent. Whole numbers read from JSON lose their ".0". */
    public String str(String key) {
        Object v = params.get(key);
        if (v == null) return null;
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    public String str(String key, String absent) {
        String v = str(key);
        return v == null ? absent : v;
    }

    public int integer(String key, int absent) {
        String v = str(key);
        if (v == null || v.trim().isEmpty()) return absent;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw ApiServer.fail(400, key + " is not a number");
        }
    }

    public double number(String key, double absent) {
        String v = str(key);
        if (v == null || v.trim().isEmpty()) return absent;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw ApiServer.fail(400, key + " is not a number");
        }
    }

    /** Refuses the request (status 400, "<key>不能为空") when any of the keys is missing or blank. */
    public void require(String... keys) {
        for (String k : keys) {
            String v = str(k);
            if (v == null || v.trim().isEmpty()) throw ApiServer.fail(400, k + "不能为空");
        }
    }

    /** The token sent in the Authorization header, without "Bearer ". */
    public String token() {
        if (authorization == null) return null;
        String t = authorization.trim();
        return t.startsWith("Bearer ") ? t.substring(7).trim() : t;
    }

    /** The signed-in user's record ("users" table), or status 401 when the token is missing or unknown. */
    public Map<String, Object> user() {
        Map<String, Object> u = userOrNull();
        if (u == null) throw ApiServer.fail(401, "请先登录");
        return u;
    }

    public Map<String, Object> userOrNull() {
        String t = token();
        if (t == null || t.isEmpty()) return null;
        Map<String, Object> row = server.store.first("tokens", "token", t);
        return row == null ? null : server.store.find("users", row.get("user_id"));
    }

    /** Stores an upload and gives the URL this server serves it under. */
    public String save(Upload u) {
        String name = server.store.nextId("files") + "-" + (u.filename == null ? "file" : u.filename.replaceAll("[^A-Za-z0-9._-]", "_"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", name);
        row.put("type", u.type);
        row.put("bytes", u.bytes);
        server.store.insert("files", row);
        return server.url() + "files/" + name;
    }

    Object file(String name) {
        Map<String, Object> row = server.store.first("files", "name", name);
        if (row == null) throw ApiServer.fail(404, "no such file");
        return new FileBody((byte[]) row.get("bytes"), String.valueOf(row.get("type")));
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) {
                String ct = "application/octet-stream";
                for (String line : head.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
                uploads.add(new Upload(name, filename, ct, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
