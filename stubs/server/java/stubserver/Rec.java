// Part of the server replacement (see StubServer): one record of the store, a JSON object of strings.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Rec extends LinkedHashMap<String, Object> {

    static Rec of(Object... kv) {
        Rec r = new Rec();
        for (int i = 0; i + 1 < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    /** The value as a string, "" when absent (never null). */
    String s(String k) {
        Object v = get(k);
        return v == null ? "" : String.valueOf(v);
    }

    int n(String k) {
        try {
            return Integer.parseInt(s(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    Rec rec(String k) {
        Object v = get(k);
        return v instanceof Rec ? (Rec) v : new Rec();
    }

    @SuppressWarnings("unchecked")
    List<Object> list(String k) {
        Object v = get(k);
        return v instanceof List ? (List<Object>) v : new ArrayList<Object>();
    }

    /** A copy holding only the given keys ("" for absent ones). */
    Rec pick(String... keys) {
        Rec r = new Rec();
        for (String k : keys) r.put(k, get(k) == null ? "" : get(k));
        return r;
    }

    /** Turns what Gson parsed (maps, lists, strings) into Recs, recursively. */
    @SuppressWarnings("unchecked")
    static Object wrap(Object o) {
        if (o instanceof Map) {
            Rec r = new Rec();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) r.put(e.getKey(), wrap(e.getValue()));
            return r;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<Object>();
            for (Object x : (List<Object>) o) l.add(wrap(x));
            return l;
        }
        return o;
    }
}
