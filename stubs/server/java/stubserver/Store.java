// Part of the server replacement (see StubServer): the store, in memory, seeded from seed.json. Tables are
// lists of records; users, tokens, captcha sessions, SMS codes and reset tokens live beside them.
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    final Rec seed;
    private final Map<String, List<Rec>> tables = new HashMap<String, List<Rec>>();
    final Map<String, String> tokens = new HashMap<String, String>();
    final Map<String, String> captchas = new HashMap<String, String>();
    final Map<String, String> smsCodes = new HashMap<String, String>();
    final Map<String, String> resetTokens = new HashMap<String, String>();
    final Map<String, byte[]> objects = new HashMap<String, byte[]>();
    static final SecureRandom RANDOM = new SecureRandom();

    @SuppressWarnings("unchecked")
    Store() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) in = new FileInputStream(new File(StubServer.dir(), "seed.json"));
        Map<String, Object> raw = StubServer.GSON.fromJson(new InputStreamReader(in, "UTF-8"),
                new TypeToken<Map<String, Object>>() { }.getType());
        in.close();
        seed = (Rec) Rec.wrap(raw);
        for (String k : seed.keySet()) {
            if (seed.get(k) instanceof List && !((List<Object>) seed.get(k)).isEmpty()
                    && ((List<Object>) seed.get(k)).get(0) instanceof Rec) {
                tables.put(k, (List<Rec>) (List<?>) seed.get(k));
            }
        }
    }

    /** A table by name (created empty when the seed has none). */
    List<Rec> t(String name) {
        List<Rec> l = tables.get(name);
        if (l == null) tables.put(name, l = new ArrayList<Rec>());
        return l;
    }

    Rec find(String table, String key, String value) {
        for (Rec r : t(table)) if (r.s(key).equals(value)) return r;
        return null;
    }

    List<Rec> where(String table, String key, String value) {
        List<Rec> out = new ArrayList<Rec>();
        for (Rec r : t(table)) if (r.s(key).equals(value)) out.add(r);
        return out;
    }

    /** Adds a record with the next numeric id under {@code key}. */
    Rec insert(String table, String key, Rec r) {
        int max = 0;
        for (Rec x : t(table)) max = Math.max(max, x.n(key));
        r.put(key, String.valueOf(max + 1));
        t(table).add(r);
        return r;
    }

    /** The user a login token belongs to, or null. */
    Rec user(String token) {
        String uid = token == null ? null : tokens.get(token);
        return uid == null ? null : find("users", "id", uid);
    }

    String issueToken(Rec user) {
        String token = hex(16);
        tokens.put(token, user.s("id"));
        return token;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            return md5Bytes(s.getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5Bytes(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String nowSeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
