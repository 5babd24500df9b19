package com.zenlatro.diandong.app;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by all tests: starts the server replacement (stubs/server) once per JVM on a free port, points the
 * proxy and trust store properties at it, reads the outbox, and idles the main looper until a condition holds.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the server (once per JVM, whatever the class loader) and returns its port. */
    public static synchronized int server() {
        String port = System.getProperty("stubserver.port");
        if (port != null) return Integer.parseInt(port);
        try {
            // the JVM's own class loader runs the server outside the test sandbox, once per JVM
            Class<?> server = Class.forName(StubServer.class.getName(), true, ClassLoader.getSystemClassLoader());
            Object running = server.getMethod("start", int.class).invoke(null, 0);
            int p = (Integer) server.getMethod("port").invoke(running);
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", String.valueOf(p));
            }
            System.setProperty("javax.net.ssl.trustStore", StubServer.trustStorePath());
            System.setProperty("javax.net.ssl.trustStorePassword", StubServer.STORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("stubserver.port", String.valueOf(p));
            return p;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * While {@code down}, the server replacement answers every request the app sends with HTTP 500 (a server
     * error); {@code serverDown(false)} brings it back. Tests call it in a finally.
     */
    public static void serverDown(boolean down) {
        get("/down?on=" + (down ? 1 : 0));
    }

    /** The code of the last SMS or e-mail sent to a number or address, or null. */
    public static String lastCode(String to) {
        return get("/last?to=" + to);
    }

    /** The text of the captcha image served to a cookie session ("captcha_sid=..." as the app keeps it in "ls"). */
    public static String captcha(String cookie) {
        return get("/captcha?sid=" + cookie.replaceAll(".*captcha_sid=([^;]*).*", "$1"));
    }

    /** The first link of the page at {@code url} (as the server serves it) whose address ends in a match of {@code regex}. */
    public static String link(String url, String regex) {
        Matcher m = Pattern.compile("href=\"([^\"]*" + regex + ")\"").matcher(fetch(url));
        if (!m.find()) throw new AssertionError("no link " + regex + " on " + url);
        return m.group(1);
    }

    private static String get(String path) {
        return fetch("http://outbox.stub" + path.replace("+", "%2B"));
    }

    private static String fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(new URI(url.replace(" ", "%20")).toASCIIString())
                    .openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server())));
            if (c.getResponseCode() != 200) return null;
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper (with short sleeps for the network threads) until {@code done} holds; fails after ~30 s. */
    public static void waitFor(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (done.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 30 s");
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
