// Stand-in of the app's API server (stubs/server): one parsed HTTP request as a route sees it.
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The method, the path below /app/, the parameters (query, form-urlencoded body and the text parts
 * of a multipart body, in that order of precedence), the file parts of a multipart body and the
 * caller (from the Authorization header). ApiService sends nearly everything as @Query, also on
 * POST; uploads come as a multipart @Body.
 */
public final class Req {
    /** One part of a multipart/form-data body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public final String method;
    /** Path relative to /app/, without a leading slash, e.g. "v1/user/info/get". */
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Part> files = new ArrayList<>();
    public final String token;
    public final String deviceId;
    public final String lang;
    public final String appVersion;

    final StubServer server;
    private JsonObject user;
    private boolean userLooked;

    Req(StubServer server, RecordedRequest rr, String path) {
        this.server = server;
        this.method = rr.getMethod();
        this.path = path;
        HttpUrl url = rr.getRequestUrl();
        if (url != null) {
            for (String name : url.queryParameterNames()) {
                String v = url.queryParameter(name);
                if (v != null) params.put(name, v);
            }
        }
        byte[] body = rr.getBody() == null ? new byte[0] : rr.getBody().readByteArray();
        String ct = rr.getHeader("Content-Type");
        if (ct != null && body.length > 0) {
            String lower = ct.toLowerCase();
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                HttpUrl form = HttpUrl.parse("http://x/?" + new String(body, StandardCharsets.UTF_8));
                if (form != null) {
                    for (String name : form.queryParameterNames()) {
                        String v = form.queryParameter(name);
                        if (v != null) params.putIfAbsent(name, v);
                    }
                }
            } else if (lower.startsWith("multipart/")) {
                parseMultipart(ct, body);
            }
        }
        String auth = rr.getHeader("Authorization");
        this.token = auth == null ? "" : auth.trim();
        this.deviceId = rr.getHeader("deviceId");
        this.lang = rr.getHeader("lang");
        this.appVersion = rr.getHeader("appVersion");
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring(9);
                if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
            }
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                pos = next;
                continue;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, end - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = null, filename = null, ctype = null;
            for (String line : headers.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (l.startsWith("content-type:")) {
                    ctype = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                Part part = new Part(name, filename, ctype, content);
                if (filename != null) files.add(part);
                else params.putIfAbsent(name, part.text());
            }
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- parameters ----

    /**
     * The parameter, or null when absent. The app writes a missing value as the text "null"
     * (String.valueOf), which counts as absent too.
     */
    public String s(String name) {
        String v = params.get(name);
        return "null".equals(v) ? null : v;
    }

    /** The parameter, or def when absent, empty or "null". */
    public String s(String name, String def) {
        String v = s(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The parameter, trimmed; a missing or empty value is refused with 5001 (参数错误). */
    public String need(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty() || "null".equals(v)) {
            throw new ApiError(5001, "参数错误: " + name);
        }
        return v.trim();
    }

    public int i(String name, int def) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty() || "null".equals(v)) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(5001, "参数错误: " + name);
        }
    }

    public int needInt(String name) {
        String v = need(name);
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError(5001, "参数错误: " + name);
        }
    }

    public boolean bool(String name, boolean def) {
        String v = s(name);
        if (v == null || v.isEmpty()) return def;
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    public int pageNo() {
        return Math.max(1, i("pageNo", 1));
    }

    public int pageSize(int def) {
        int n = i("pageSize", def);
        return n <= 0 ? def : n;
    }

    public List<Part> files(String name) {
        List<Part> out = new ArrayList<>();
        for (Part p : files) if (p.name.equals(name)) out.add(p);
        return out;
    }

    public Part file(String name) {
        for (Part p : files) if (p.name.equals(name)) return p;
        return null;
    }

    // ---- caller ----

    /** The logged-in caller, or null when the Authorization token names no live session. */
    public JsonObject user() {
        if (!userLooked) {
            userLooked = true;
            user = server.userForToken(token);
        }
        return user;
    }

    /**
     * The logged-in caller. Without a token the call is refused with 5003 (未登录); with a token
     * that no longer names a session (logged out, logged in elsewhere) with 401, which makes the
     * app drop its login.
     */
    public JsonObject needUser() {
        JsonObject u = user();
        if (u == null) {
            if (token.isEmpty() || "null".equals(token)) throw new ApiError(5003, "用户未登录");
            throw new ApiError(401, "登录已过期，请重新登录");
        }
        return u;
    }

    /** The caller's user id, or 0 when not logged in. */
    public int uid() {
        JsonObject u = user();
        return u == null ? 0 : Db.i(u, "id");
    }

    public int needUid() {
        return Db.i(needUser(), "id");
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params + (files.isEmpty() ? "" : " files=" + files.size());
    }
}
