// Replacement of the app's backend (its real server can't be had): one HTTP server that the app reaches
// as its HTTP proxy. Plain requests arrive with absolute URIs; https (passport, Aliyun OSS) arrives as
// CONNECT and is served as TLS with the certificate in stubs/server/stub-keystore.p12 (trusted through
// stub-truststore.p12). Routes are the app's, over the store seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer implements HttpHandler {

    public static final String SIGN_KEY = "diandong-sign-key";
    public static final String STORE_PASSWORD = "stubpass";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static StubServer running;

    public final Store store;
    public final Outbox outbox = new Outbox();
    final Passport passport;
    final Social social;
    final Content content;
    final Catalog catalog;
    final Mall mall;
    final Media media;
    final Site site;
    private ServerSocket front;
    /** Set through the dev-only host: every request but the dev host's fails. */
    private volatile boolean down;
    private HttpServer http;
    private HttpsServer https;
    private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }
    });

    StubServer() throws IOException {
        store = new Store();
        passport = new Passport(this);
        social = new Social(this);
        content = new Content(this);
        catalog = new Catalog(this);
        mall = new Mall(this);
        media = new Media(this);
        site = new Site(this);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server: proxy on 127.0.0.1:" + s.port() + ", trust store " + trustStorePath());
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM (port 0 = a free port) and returns it. */
    public static synchronized StubServer start(int port) throws IOException {
        if (running == null) {
            StubServer s = new StubServer();
            s.listen(port);
            running = s;
        }
        return running;
    }

    public static String dir() {
        return System.getProperty("stubserver.dir", "stubs/server");
    }

    public static String trustStorePath() {
        return new File(dir(), "stub-truststore.p12").getAbsolutePath();
    }

    /** The captcha text of a cookie session ("captcha_sid=<id>" or the id), as its image shows it. */
    public String captcha(String cookie) {
        synchronized (store) {
            return store.captchas.get(cookie.replaceAll(".*captcha_sid=([^;]*).*", "$1"));
        }
    }

    public int port() {
        return front.getLocalPort();
    }

    private void listen(int port) throws IOException {
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(lo, 0), 50);
        http.createContext("/", this);
        http.setExecutor(pool);
        http.start();
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(new File(dir(), "stub-keystore.p12"));
            ks.load(in, STORE_PASSWORD.toCharArray());
            in.close();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, STORE_PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            // build the JDK TLS tables now with the JDK's own providers only (a test host such as
            // Robolectric may put Conscrypt first, whose EC parameters the JDK's TLS can't use)
            Provider[] all = Security.getProviders();
            for (Provider p : all) if (!jdk(p)) Security.removeProvider(p.getName());
            try {
                ssl.createSSLEngine();
            } finally {
                for (int i = 0; i < all.length; i++) if (!jdk(all[i])) Security.insertProviderAt(all[i], i + 1);
            }
            https = HttpsServer.create(new InetSocketAddress(lo, 0), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        } catch (Exception e) {
            throw new IOException("TLS setup failed", e);
        }
        https.createContext("/", this);
        https.setExecutor(pool);
        https.start();
        front = new ServerSocket(port, 50, lo);
        pool.execute(new Runnable() {
            public void run() {
                while (!front.isClosed()) {
                    try {
                        final Socket c = front.accept();
                        pool.execute(new Runnable() {
                            public void run() {
                                tunnel(c);
                            }
                        });
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
    }

    private static boolean jdk(Provider p) {
        ClassLoader l = p.getClass().getClassLoader();
        return l == null || l == ClassLoader.getPlatformClassLoader();
    }

    /** Front socket: CONNECT goes to the TLS server, anything else to the plain one, bytes piped both ways. */
    private void tunnel(Socket c) {
        try {
            InputStream in = c.getInputStream();
            String first = readLine(in);
            Socket b;
            if (first.startsWith("CONNECT ")) {
                while (readLine(in).length() > 0) {
                    // skip the CONNECT headers
                }
                c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
                b = new Socket("127.0.0.1", https.getAddress().getPort());
            } else {
                b = new Socket("127.0.0.1", http.getAddress().getPort());
                b.getOutputStream().write((first + "\r\n").getBytes("ISO-8859-1"));
            }
            pipe(b.getInputStream(), c.getOutputStream(), c);
            pipe(in, b.getOutputStream(), b);
        } catch (IOException e) {
            close(c);
        }
    }

    private void pipe(final InputStream in, final OutputStream out, final Socket to) {
        pool.execute(new Runnable() {
            public void run() {
                byte[] buf = new byte[8192];
                try {
                    for (int n; (n = in.read(buf)) >= 0; ) {
                        out.write(buf, 0, n);
                        out.flush();
                    }
                    to.shutdownOutput();
                } catch (IOException e) {
                    close(to);
                }
            }
        });
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int ch; (ch = in.read()) != '\n'; ) {
            if (ch < 0) throw new IOException("closed");
            if (ch != '\r') b.write(ch);
        }
        return b.toString("ISO-8859-1");
    }

    public void handle(HttpExchange ex) throws IOException {
        Object reply;
        Req r = null;
        try {
            r = new Req(ex);
            synchronized (store) {
                reply = route(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Raw(500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes("UTF-8"));
        if (r != null && r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
        ex.getResponseHeaders().set("Content-Type", raw.type);
        for (Map.Entry<String, String> h : raw.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        if (raw.body == null || "HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(raw.status, -1);
        } else {
            ex.sendResponseHeaders(raw.status, raw.body.length);
            ex.getResponseBody().write(raw.body);
        }
        ex.close();
    }

    Object route(Req r) throws Exception {
        if (r.host.equals("outbox.stub")) return outbox(r);
        if (down) return new Raw(500, "text/plain", "down".getBytes("UTF-8"));
        if (r.host.endsWith("aliyuncs.com") || r.path.startsWith("/uimage/")) return media.oss(r);
        String[] seg = r.path.split("/");
        if (r.path.equals("/captcha") || r.path.equals("/captchaCheck") || r.path.startsWith("/clientapi/")) {
            return passport.handle(seg[seg.length - 1], r);
        }
        if (r.path.startsWith("/api/") && seg.length >= 4) {
            String action = r.path.substring(6 + seg[2].length());
            if (seg[2].equals("user")) return passport.user(action, r);
            if (seg[2].equals("feed")) return social.feed(action, r);
            if (seg[2].equals("comment")) return social.comment(action, r);
            if (seg[2].equals("content")) return content.content(action, r);
            if (seg[2].equals("bbs")) return content.bbs(action, r);
            if (seg[2].equals("car")) return catalog.handle(action, r);
            if (seg[2].equals("mall") || seg[2].equals("pay")) return mall.handle(seg[2] + "/" + action, r);
        }
        if (r.path.startsWith("/pay/")) return mall.handle(r.path.substring(1), r);
        if (r.path.startsWith("/h5/")) return content.h5(r);
        if (Site.HOSTS.contains(r.host)) return site.page(r);
        if (r.host.startsWith("img.")) return media.image(r.path);
        return new Raw(404, "text/plain", ("no route " + r.method + " " + r.host + r.path).getBytes("UTF-8"));
    }

    /**
     * Dev-only host for tests in other class loaders: the last code sent to {@code to}, the captcha of {@code sid};
     * {@code /down?on=1} makes every other request fail with HTTP 500 (a server error) until {@code /down?on=0}.
     */
    private Object outbox(Req r) throws IOException {
        if (r.path.equals("/down")) down = "1".equals(r.p("on"));
        String v = r.path.equals("/down") ? String.valueOf(down)
                : r.path.equals("/captcha") ? store.captchas.get(r.p("sid")) : outbox.lastCode(r.p("to"));
        return new Raw(v == null ? 404 : 200, "text/plain; charset=utf-8", (v == null ? "" : v).getBytes("UTF-8"));
    }

    // ---- reply helpers (the reply envelope) ----

    static Map<String, Object> ok(Object data) {
        return env(0, "ok", false, "", data);
    }

    static Map<String, Object> fail(int code, String message, Object data) {
        return env(code, message, true, message, data);
    }

    static Map<String, Object> env(int code, String message, boolean err, String errMessage, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("code", code);
        m.put("message", message);
        m.put("state", Rec.of("err", err, "err_message", errMessage));
        m.put("data", data == null ? new Rec() : data);
        return m;
    }

    /** Page {@code page} (1-based) of {@code size} rows. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (size <= 0 || from >= all.size()) return new ArrayList<T>();
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A request: method, host, path and the parameters of the query and the form body. */
    static class Req {
        final String method, host, path, ip;
        final Map<String, String> p = new LinkedHashMap<String, String>();
        final Map<String, String> headers = new LinkedHashMap<String, String>();
        final byte[] body;
        String setCookie;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            URI u = ex.getRequestURI();
            String h = u.getHost() != null ? u.getHost() : ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceAll(":\\d+$", "");
            path = u.getRawPath();
            ip = ex.getRemoteAddress().getAddress().getHostAddress();
            for (String k : ex.getRequestHeaders().keySet()) headers.put(k.toLowerCase(), ex.getRequestHeaders().getFirst(k));
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) >= 0; ) b.write(buf, 0, n);
            body = b.toByteArray();
            parse(u.getRawQuery());
            String type = headers.get("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, "UTF-8"));
        }

        private void parse(String q) throws IOException {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                p.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }

        String p(String k) {
            String v = p.get(k);
            return v == null || v.equals("null") ? "" : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String k) {
            String v = headers.get(k);
            return v == null ? "" : v;
        }
    }

    /** A non-JSON reply. */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<String, String>();

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }
}
