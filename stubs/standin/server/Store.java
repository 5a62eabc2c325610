/*
 * Part of the stand-in for the app's API server (see ApiServer): the records it keeps, in memory,
 * as tables of rows (maps). Every row gets a whole-number "id" when it is inserted without one.
 */
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Store {

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();

    public synchronized int nextId(String table) {
        int id = ids.getOrDefault(table, 0) + 1;
        ids.put(table, id);
        return id;
    }

    /** Adds the row (giving it an id when it has none) and returns it. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        if (row.get("id") == null) row.put("id", nextId(table));
        rows(table).add(row);
        return row;
    }

    /** A copy of the table's rows, oldest first; the rows themselves are live. */
    public synchronized List<Map<String, Object>> all(String table) {
        return new ArrayList<>(rows(table));
    }

    /** Rows whose value under key reads the same as value (compared as text, so 3 matches "3"). */
    public synchronized List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows(table)) if (same(r.get(key), value)) out.add(r);
        return out;
    }

    public synchronized Map<String, Object> first(String table, String key, Object value) {
        for (Map<String, Object> r : rows(table)) if (same(r.get(key), value)) return r;
        return null;
    }

    public synchronized Map<String, Object> find(String table, Object id) {
        return first(table, "id", id);
    }

    /** Puts the changes into the row with that id; null when there is none. */
    public synchronized Map<String, Object> update(String table, Object id, Map<String, Object> changes) {
        Map<String, Object> r = find(table, id);
        if (r != null) r.putAll(changes);
        return r;
    }

    public synchronized boolean delete(String table, Object id) {
        return rows(table).remove(find(table, id));
    }

    /** A new row from alternating keys and values. */
    public static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        return Objects.equals(text(a), text(b));
    }

    private static String text(Object o) {
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    private List<Map<String, Object>> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }
}
