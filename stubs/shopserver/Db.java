// Stand-in shop server (replaces the app's shop backend): the in-memory data, loaded from seed.json,
// and the small JSON helpers the operations share.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Db {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] ROLE_TABLES = {"users", "salemen", "shops"};

    final String base;
    final JsonObject root;
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Last SMS code sent to each phone. */
    final Map<String, String> codes = new HashMap<>();
    /** Files stored by uploads and signatures, served at /files/<name>. */
    final Map<String, Req.Part> uploads = new HashMap<>();

    /** Seed text: "${base}" becomes this server's base URL, "${now-N}" the time N minutes ago. */
    Db(String seed, String base) {
        this.base = base;
        seed = seed.replace("${base}", base);
        Matcher m = Pattern.compile("\\$\\{now(?:-(\\d+))?}").matcher(seed);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            long minutes = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
            m.appendReplacement(sb, LocalDateTime.now().minusMinutes(minutes).format(TIME));
        }
        m.appendTail(sb);
        root = JsonParser.parseString(sb.toString()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonArray() && v.getAsJsonArray().size() > 0 && v.getAsJsonArray().get(0).isJsonObject()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : v.getAsJsonArray()) rows.add(row.getAsJsonObject());
                tables.put(e.getKey(), rows);
            }
        }
    }

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JsonObject find(String table, String key, String value) {
        for (JsonObject o : t(table)) if (s(o, key).equals(value)) return o;
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    int nextId(String table) {
        int max = 0;
        for (JsonObject o : t(table)) max = Math.max(max, i(o, "id"));
        return max + 1;
    }

    /** The record of a role ("0" user, "1" partner, "2" merchant) by phone or by id. */
    JsonObject role(String level, String key, String value) {
        int l = "1".equals(level) ? 1 : "2".equals(level) ? 2 : "0".equals(level) ? 0 : -1;
        return l < 0 ? null : find(ROLE_TABLES[l], key, value);
    }

    String roleTable(String level) {
        return ROLE_TABLES["1".equals(level) ? 1 : "2".equals(level) ? 2 : 0];
    }

    // ---- values ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static BigDecimal m(JsonObject o, String k) {
        return dec(s(o, k));
    }

    static BigDecimal dec(String v) {
        return v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
    }

    /** Money as the beans show it: two decimals. */
    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Money that the app compares with "0": exactly "0" when nothing, else two decimals. */
    static String plain(BigDecimal v) {
        return v.signum() == 0 ? "0" : money(v);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return now().substring(0, 10);
    }

    // ---- JSON building ----

    /** An object from key/value pairs; a null value is written as JSON null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            String key = (String) kv[k];
            if (v == null) o.add(key, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(key, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(key, (Number) v);
            else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
            else o.addProperty(key, v.toString());
        }
        return o;
    }

    /** A copy of the named fields of a row (absent ones left out). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k));
        return o;
    }

    static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    static JsonObject ok(JsonElement datas) {
        return obj("status", 1, "msg", "成功", "datas", datas);
    }

    static JsonObject ok(List<JsonObject> rows) {
        return ok(arr(rows));
    }

    static JsonObject ok() {
        return ok(new JsonArray());
    }

    static JsonObject fail(String msg) {
        return obj("status", 0, "msg", msg);
    }

    /** Newest first: by created_at, then by id. */
    static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "created_at")).thenComparing(o -> i(o, "id")).reversed());
        return rows;
    }

    /** One page of rows (page from 1, limit rows), with the optional start_time/end_time date filter. */
    static List<JsonObject> page(List<JsonObject> rows, Req r) {
        String from = r.s("start_time"), to = r.s("end_time");
        if (!from.isEmpty()) rows = rows.stream().filter(o -> s(o, "created_at").compareTo(from) >= 0).collect(Collectors.toList());
        if (!to.isEmpty()) rows = rows.stream().filter(o -> s(o, "created_at").compareTo(to + "~") <= 0).collect(Collectors.toList());
        int page = Math.max(1, r.i("page", 1)), limit = Math.max(1, r.i("limit", 10));
        int offset = Math.min(rows.size(), (page - 1) * limit);
        return new ArrayList<>(rows.subList(offset, Math.min(rows.size(), offset + limit)));
    }
}
