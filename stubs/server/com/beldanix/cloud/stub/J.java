/*
 * Stand-in for the app's backend server, written for this project (not the real service).
 * Small JSON helpers and an in-memory table used by the stand-in handlers.
 */
package com.beldanix.cloud.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class J {
    private J() {
    }

    /** An error reply: the handler stops and the client gets {"code":code,"msg":msg}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static ApiError err(int code, String msg) {
        return new ApiError(code, msg);
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(el(o));
            return a;
        }
        if (v instanceof Object[]) return el(java.util.Arrays.asList((Object[]) v));
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), el(e.getValue()));
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** o("k1", v1, "k2", v2, ...) */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(el(x));
        return a;
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement x : items) a.add(x);
        return a;
    }

    static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    static String s(JsonObject o, String k) {
        if (!has(o, k)) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k, 0);
    }

    static int i(JsonObject o, String k, int def) {
        return (int) d(o, k, def);
    }

    static long l(JsonObject o, String k) {
        return Math.round(d(o, k, 0));
    }

    static double d(JsonObject o, String k, double def) {
        if (!has(o, k)) return def;
        JsonElement e = o.get(k);
        if (!e.isJsonPrimitive()) return def;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
        try {
            return Double.parseDouble(p.getAsString().trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    static boolean b(JsonObject o, String k) {
        if (!has(o, k)) return false;
        JsonElement e = o.get(k);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        return d(o, k, 0) != 0 || "true".equalsIgnoreCase(s(o, k));
    }

    static JsonObject obj(JsonObject o, String k) {
        return has(o, k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    static JsonArray list(JsonObject o, String k) {
        if (!has(o, k)) return new JsonArray();
        JsonElement e = o.get(k);
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> r = new ArrayList<>();
        for (JsonElement e : list(o, k)) if (!e.isJsonNull()) r.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        return r;
    }

    /** Ids sent as a list ("ids":[3]) or a comma string; numbers may arrive as 3.0. */
    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> r = new ArrayList<>();
        for (String s : strs(o, k)) for (String part : s.split(",")) {
            try {
                if (!part.trim().isEmpty()) r.add((int) Double.parseDouble(part.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return r;
    }

    /** Copies the listed keys that the body carries into the row. */
    static void copy(JsonObject row, JsonObject body, String... keys) {
        for (String k : keys) if (body.has(k)) row.add(k, body.get(k).deepCopy());
    }

    /** Text search over the listed fields; an empty query matches everything. */
    static boolean match(JsonObject row, String q, String... fields) {
        if (q == null || q.trim().isEmpty()) return true;
        for (String f : fields) if (s(row, f).contains(q.trim())) return true;
        return false;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(int offsetDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offsetDays * 86400000L));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** One page of a list, shaped {page,size,total,data}. */
    static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = 20;
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        return o("page", page, "size", size, "total", all.size(), "data", arr(all.subList(from, to)));
    }

    /** Rows in insertion order with auto ids; rows without "pigeonry" belong to every house. */
    static final class Table {
        final List<JsonObject> rows = new ArrayList<>();
        private int seq = 1;

        JsonObject add(JsonObject r) {
            r.addProperty("id", seq++);
            if (!r.has("ctime")) r.addProperty("ctime", now());
            rows.add(r);
            return r;
        }

        JsonObject get(int id) {
            for (JsonObject r : rows) if (i(r, "id") == id) return r;
            return null;
        }

        JsonObject need(int id, String what) {
            JsonObject r = get(id);
            if (r == null) throw err(404, what + "不存在");
            return r;
        }

        List<JsonObject> where(Predicate<JsonObject> p) {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject x : rows) if (p.test(x)) r.add(x);
            return r;
        }

        List<JsonObject> of(String house) {
            return where(r -> !has(r, "pigeonry") || s(r, "pigeonry").equals(house));
        }

        void delete(Collection<Integer> ids) {
            rows.removeIf(r -> ids.contains(i(r, "id")));
        }
    }
}
