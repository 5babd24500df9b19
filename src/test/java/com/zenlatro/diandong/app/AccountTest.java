package com.zenlatro.diandong.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zenlatro.diandong.app.bean.Login;
import com.zenlatro.diandong.app.config.BaseHttp;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.activity.LoginActivity;
import com.zenlatro.diandong.app.ui.activity.PwLoginActivity;
import com.zenlatro.diandong.app.ui.activity.RegisteredActivity;
import com.zenlatro.diandong.app.ui.activity.RegisteredNicknameActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** J45–J52, J64, J65: logins, register, passwords, profile and settings, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    /** Builds the screen that {@code from} started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String pref(String key) {
        return Tool.getValue(RuntimeEnvironment.getApplication(), key);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String newMobile() {
        return "139" + (10000000 + new Random().nextInt(89999999));
    }

    /** A password login through the app's own call; returns the Login reply. */
    static Login pwLogin(String user, String password) {
        final Login[] out = new Login[1];
        NetworkHttpServer.getPwLogin(user, password, "1", new ResultCallback<Login>() {
            public void onError(com.squareup.okhttp.Request request, Exception e) {
            }

            public void onResponse(Login login) {
                out[0] = login;
            }
        });
        TestSupport.waitFor(() -> out[0] != null);
        return out[0];
    }

    /** Asks the passport for an SMS code to {@code mobile} (captcha read off the server) and returns it. */
    static String smsCode(String mobile) throws Exception {
        OkHttpClient client = new OkHttpClient();
        Response captcha = client.newCall(new Request.Builder().url("http://passport.example/captcha").build()).execute();
        String cookie = captcha.header("Set-Cookie").split(";")[0];
        captcha.body().close();
        String text = TestSupport.captcha(cookie);
        Map<String, String> sign = new HashMap<String, String>();
        sign.put("mobile", mobile);
        sign.put("captcha", text);
        client.newCall(new Request.Builder().addHeader("Cookie", cookie).url("http://passport.example/clientapi/sendVerifyCode?mobile="
                + mobile + "&appid=1&captcha=" + text + "&sign=" + BaseHttp.getMd5StringMap(sign)).build()).execute().body().close();
        return TestSupport.lastCode(mobile);
    }

    /** A new account registered by SMS; returns its token. */
    static String newUser(String mobile) throws Exception {
        final Login[] out = new Login[1];
        NetworkHttpServer.getPOSTRegister(mobile, smsCode(mobile), "1", new ResultCallback<Login>() {
            public void onError(com.squareup.okhttp.Request request, Exception e) {
            }

            public void onResponse(Login login) {
                out[0] = login;
            }
        });
        TestSupport.waitFor(() -> out[0] != null);
        return out[0].getData().getToken();
    }

    static LoginActivity loginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.waitFor(() -> !pref("ls").isEmpty());
        return login;
    }

    static PwLoginActivity pwLoginScreen(LoginActivity login) {
        login.findViewById(R.id.pw_login).performClick();
        return next(login, PwLoginActivity.class);
    }

    @Test
    public void j45PasswordLoginStoresTheSessionAndClosesTheLoginScreens() {
        LoginActivity login = loginScreen();
        PwLoginActivity pw = pwLoginScreen(login);
        type(pw, R.id.login_user, "wang@mail.example");
        type(pw, R.id.login_password, "123456");
        pw.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(() -> !pref("loginToken").isEmpty());
        assertEquals("123456", pref("Userpass"));
        assertEquals("电动小王", pref("UserName"));
        assertEquals("1", pref("uid"));
        assertTrue(login.isFinishing());
        assertTrue(pw.isFinishing());
        assertEquals("发送广播", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void passwordLoginChecksItsFieldsAndTheServerRefusesAWrongPassword() throws Exception {
        PwLoginActivity pw = pwLoginScreen(loginScreen());
        pw.findViewById(R.id.btn_login).performClick();
        assertEquals("请填写邮箱/手机号", toast());
        type(pw, R.id.login_user, "13800000001");
        pw.findViewById(R.id.btn_login).performClick();
        assertEquals("请填写密码", toast());
        assertEquals(1002, pwLogin("13800000001", "654321").getCode());
        type(pw, R.id.login_password, "654321");
        pw.findViewById(R.id.btn_login).performClick();
        Thread.sleep(500);
        TestSupport.waitFor(() -> true);
        assertEquals("", pref("loginToken"));
        assertFalse(pw.isFinishing());
    }

    @Test
    public void j48RegisterBySmsCodeThenJ49NameTheNewAccount() throws Exception {
        LoginActivity login = loginScreen();
        PwLoginActivity pw = pwLoginScreen(login);
        pw.findViewById(R.id.tv_registered).performClick();
        RegisteredActivity reg = next(pw, RegisteredActivity.class);
        String mobile = newMobile();
        type(reg, R.id.edit_photo, mobile);
        type(reg, R.id.edit_img_codes, TestSupport.captcha(pref("ls")));
        reg.findViewById(R.id.tv_code).performClick();
        TestSupport.waitFor(() -> TestSupport.lastCode(mobile) != null);
        type(reg, R.id.edit_codes, "000000".equals(TestSupport.lastCode(mobile)) ? "111111" : "000000");
        reg.findViewById(R.id.button).performClick();
        TestSupport.waitFor(() -> "请输入正确的手机验证码".equals(toast()));

        type(reg, R.id.edit_codes, TestSupport.lastCode(mobile));
        reg.findViewById(R.id.button).performClick();
        TestSupport.waitFor(() -> !pref("loginToken").isEmpty());
        assertTrue(pw.isFinishing());
        assertTrue(reg.isFinishing());

        RegisteredNicknameActivity nick = next(reg, RegisteredNicknameActivity.class);
        nick.findViewById(R.id.btn_ok).performClick();
        assertEquals("用户昵称不能为空", toast());
        String name = "新车主" + mobile.substring(7);
        type(nick, R.id.name, name);
        nick.findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(() -> name.equals(pref("UserName")));
        assertTrue(login.isFinishing());
        assertTrue(nick.isFinishing());
    }
}
