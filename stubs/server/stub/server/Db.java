// Stand-in of the app's API server (stubs/server): the in-memory state, loaded from a JSON seed file.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Tables of records (JsonObject), each keyed by its int "id". The seed file is one JSON object:
 * every array member becomes a table of that name (records without an id get the next one), the
 * object member "config" holds single settings (splash, app version, about, geetest, h5 links...).
 * Relations (follows, likes, members...) are tables too. Every access goes through the server's
 * lock, so the plain maps are enough.
 *
 * Times in the seed may be given relative to the moment it loads: a member "xxxAgo" with a duration
 * ("45m", "2h", "3d"; a leading "-" means ahead) becomes "xxx" = now minus that, in epoch millis
 * (e.g. "createTimeAgo": "2h" gives "createTime").
 */
public final class Db {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, LinkedHashMap<Integer, JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> seq = new LinkedHashMap<>();
    public JsonObject config = new JsonObject();

    public static Db load(Path seed) throws IOException {
        Db db = new Db();
        try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    for (JsonElement el : e.getValue().getAsJsonArray()) {
                        JsonObject rec = el.getAsJsonObject().deepCopy();
                        relativeTimes(rec, System.currentTimeMillis());
                        db.insert(e.getKey(), rec);
                    }
                } else if ("config".equals(e.getKey()) && e.getValue().isJsonObject()) {
                    db.config = e.getValue().getAsJsonObject();
                    relativeTimes(db.config, System.currentTimeMillis());
                }
            }
        }
        return db;
    }

    /** Turns every "xxxAgo": "2h" member (also in nested objects and arrays) into "xxx": epoch millis. */
    static void relativeTimes(JsonElement e, long now) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) relativeTimes(x, now);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                JsonElement v = o.get(k);
                if (k.endsWith("Ago") && k.length() > 3 && v.isJsonPrimitive()) {
                    o.remove(k);
                    o.addProperty(k.substring(0, k.length() - 3), now - duration(v.getAsString()));
                } else {
                    relativeTimes(v, now);
                }
            }
        }
    }

    private static long duration(String d) {
        d = d.trim();
        long sign = 1;
        if (d.startsWith("-")) {
            sign = -1;
            d = d.substring(1);
        }
        char unit = d.charAt(d.length() - 1);
        double n = Double.parseDouble(Character.isDigit(unit) ? d : d.substring(0, d.length() - 1));
        long ms = switch (unit) {
            case 's' -> 1000L;
            case 'm' -> 60_000L;
            case 'h' -> 3_600_000L;
            case 'd' -> 86_400_000L;
            default -> 1L;
        };
        return sign * (long) (n * ms);
    }

    /** Takes over the tables and settings of another state (a fresh load of the seed). */
    void replaceWith(Db other) {
        tables.clear();
        tables.putAll(other.tables);
        seq.clear();
        seq.putAll(other.seq);
        config = other.config;
    }

    public LinkedHashMap<Integer, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Stores the record, giving it the next id when it has none; returns it. */
    public JsonObject insert(String table, JsonObject o) {
        int id;
        if (o.has("id") && !o.get("id").isJsonNull()) {
            id = o.get("id").getAsInt();
        } else {
            id = seq.getOrDefault(table, 0) + 1;
            o.addProperty("id", id);
        }
        seq.put(table, Math.max(seq.getOrDefault(table, 0), id));
        table(table).put(id, o);
        return o;
    }

    public JsonObject get(String table, int id) {
        return table(table).get(id);
    }

    public JsonObject remove(String table, int id) {
        return table(table).remove(id);
    }

    public List<JsonObject> all(String table) {
        return new ArrayList<>(table(table).values());
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table).values()) if (p.test(o)) out.add(o);
        return out;
    }

    public JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject o : table(table).values()) if (p.test(o)) return o;
        return null;
    }

    public int count(String table, Predicate<JsonObject> p) {
        int n = 0;
        for (JsonObject o : table(table).values()) if (p.test(o)) n++;
        return n;
    }

    public int removeWhere(String table, Predicate<JsonObject> p) {
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> e : table(table).entrySet()) if (p.test(e.getValue())) ids.add(e.getKey());
        for (Integer id : ids) table(table).remove(id);
        return ids.size();
    }

    // ---- JSON helpers (records are JsonObjects) ----

    public static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return 0;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean() ? 1 : 0;
        try {
            return (int) e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    public static long l(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    public static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    public static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return false;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        String v = e.getAsString();
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    public static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            if (o != null) o.add(k, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) put(o, (String) kv[n], kv[n + 1]);
        return o;
    }

    public static void put(JsonObject o, String k, Object v) {
        o.add(k, el(v));
    }

    public static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(el(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** Copies the named members of src (those present) into dst. */
    public static JsonObject copy(JsonObject dst, JsonObject src, String... keys) {
        for (String k : keys) if (src.has(k)) dst.add(k, src.get(k).deepCopy());
        return dst;
    }

    public static JsonArray toArray(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(e);
        return a;
    }

    /** Newest first by the given time member. */
    public static Comparator<JsonObject> newest(String k) {
        return (a, b) -> Long.compare(l(b, k), l(a, k));
    }

    /** True when text contains the keyword, ignoring case; an empty keyword matches everything. */
    public static boolean matches(String text, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        return text != null && text.toLowerCase().contains(keyword.trim().toLowerCase());
    }

    /**
     * One page in the app's HttpResultList shape: {"dataList":[...],"count":total,"pageNo":n,
     * "pageSize":m}. pageNo starts at 1.
     */
    public static JsonObject page(List<? extends JsonElement> all, int pageNo, int pageSize) {
        JsonObject o = new JsonObject();
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * pageSize));
        int to = Math.min(all.size(), from + pageSize);
        o.add("dataList", toArray(all.subList(from, to)));
        o.addProperty("count", all.size());
        o.addProperty("pageNo", pageNo);
        o.addProperty("pageSize", pageSize);
        return o;
    }

    public static <T> List<T> slice(List<T> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * pageSize));
        int to = Math.min(all.size(), from + pageSize);
        return new ArrayList<>(all.subList(from, to));
    }
}
