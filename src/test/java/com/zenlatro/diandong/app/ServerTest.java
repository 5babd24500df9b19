/*
 * Checks the server replacement's captcha and sign checks over plain HTTP and over HTTPS. Each
 * test first gets a captcha session cookie and reads that session's captcha text from TestSupport.
 * It then sends captchaCheck or sendVerifyCode requests and matches the reply bodies. The server
 * is started once, before any request.
 */
package com.zenlatro.diandong.app;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zenlatro.diandong.app.config.BaseHttp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The passport's sign and captcha checks of the server replacement, through the proxy as the app sends them. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    @BeforeClass
    public static void startServer() {
        // This must run before any test, because every call made through CLIENT needs the server
        // to be up.
        TestSupport.server();
    }

    private static String get(String url, String cookie) throws Exception {
        Response r = CLIENT.newCall(new Request.Builder().url(url).addHeader("Cookie", cookie).build()).execute();
        return r.body().string();
    }

    /** A fresh captcha session over https (CONNECT), as MyAsynaTask keeps it: "captcha_sid=...". */
    private static String session() throws Exception {
        Response r = CLIENT.newCall(new Request.Builder().url("https://passport.example/captcha").build()).execute();
        assertEquals("image/png", r.header("Content-Type"));
        // Reads the whole image body so the response is finished before only its headers are used.
        r.body().bytes();
        // Keeps only the "name=value" part of the cookie and drops attributes after the first ";".
        // That part is sent back as the Cookie header.
        return r.header("Set-Cookie").split(";")[0];
    }

    private static String sendVerifyCode(String host, String mobile, String captcha, String sign, String cookie) throws Exception {
        return get(host + "/clientapi/sendVerifyCode?mobile=" + mobile + "&appid=1&captcha=" + captcha + "&sign=" + sign, cookie);
    }

    private static String sign(String mobile, String captcha) {
        Map<String, String> m = new HashMap<String, String>();
        m.put("mobile", mobile);
        m.put("captcha", captcha);
        // The sign covers only mobile and captcha. appid is sent in the query but never goes into
        // this map.
        return BaseHttp.getMd5StringMap(m);
    }

    @Test
    public void captchaCheckRefusesWrongTextAndOtherSessions() throws Exception {
        // The second session has its own captcha, so the same text must fail under that cookie.
        String cookie = session(), other = session();
        String text = TestSupport.captcha(cookie);
        assertTrue(get("http://passport.carsite.example/captchaCheck?captcha=" + text, cookie).startsWith("{\"code\":0"));
        assertTrue(get("http://passport.carsite.example/captchaCheck?captcha=" + text, other).contains("图片验证码错误"));
        assertTrue(get("http://passport.carsite.example/captchaCheck?captcha=AAAAA", cookie).contains("图片验证码错误"));
        // An empty cookie names no session, so even the right text is refused.
        assertTrue(get("http://passport.carsite.example/captchaCheck?captcha=" + text, "").contains("图片验证码错误"));
    }

    @Test
    public void sendVerifyCodeChecksSignMobileAndCaptcha() throws Exception {
        String cookie = session();
        String text = TestSupport.captcha(cookie);
        String mobile = "13912345678";
        String https = "https://passport.example", http = "http://passport.carsite.example";
        // Appending "0" changes the sign even when it contains no 'a' to replace.
        assertTrue(sendVerifyCode(https, mobile, text, sign(mobile, text).replace('a', 'b') + "0", cookie).contains("签名错误"));
        // The sign is valid here, so the refusal comes from the captcha check.
        assertTrue(sendVerifyCode(https, mobile, "ZZZZZ", sign(mobile, "ZZZZZ"), cookie).contains("图片验证码错误"));
        assertTrue(sendVerifyCode(https, "1391234", text, sign("1391234", text), cookie).contains("手机号格式错误"));
        // None of the refused requests above may have stored a code for this mobile.
        assertNull(TestSupport.lastCode(mobile));

        assertTrue(sendVerifyCode(https, mobile, text, sign(mobile, text), cookie).contains("验证码发送成功"));
        String first = TestSupport.lastCode(mobile);
        assertTrue(first.matches("\\d{6}"));
        // VerifyPhoneActivity resends with the same cookie and captcha on the other host
        assertTrue(sendVerifyCode(http, mobile, text, sign(mobile, text), cookie).contains("验证码发送成功"));
    }
}
