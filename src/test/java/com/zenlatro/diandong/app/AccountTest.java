/*
 * Drives the app's account screens under Robolectric against the HTTP server that TestSupport
 * starts once for the class: phone, password and social-button login, registration, password reset
 * and change, profile editing, avatar upload, cache and settings. Tests build activities, fill
 * fields with type(), click views and follow started intents with next(), using
 * TestSupport.waitFor for replies that arrive off the main thread. Results are read from the app's
 * stored preferences through pref(), from toasts, and from the server through the app's own
 * NetworkHttpServer calls or TestSupport's record of sent codes. Robolectric resets preferences
 * for each test, but accounts created on the server remain, so tests that need a fresh account
 * register one on a random mobile number.
 */
package com.zenlatro.diandong.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zenlatro.diandong.app.bean.Login;
import com.zenlatro.diandong.app.config.BaseHttp;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.activity.AboutOwnActivity;
import com.zenlatro.diandong.app.ui.activity.AcountSetActivity;
import com.zenlatro.diandong.app.ui.activity.LicenceH5Activity;
import com.zenlatro.diandong.app.ui.activity.LoginActivity;
import com.zenlatro.diandong.app.ui.activity.VerifyPhoneActivity;
import com.zenlatro.diandong.app.ui.activity.MainActivity;
import com.zenlatro.diandong.app.ui.activity.PinglunhuitieActivity;
import com.zenlatro.diandong.app.ui.activity.PwChangeActivity;
import com.zenlatro.diandong.app.ui.activity.PwForgetActivity;
import com.zenlatro.diandong.app.ui.activity.PwMailboxActivity;
import com.zenlatro.diandong.app.ui.activity.PwMailboxSuccessActivity;
import com.zenlatro.diandong.app.ui.activity.PwSettingActivity;
import com.zenlatro.diandong.app.ui.activity.UseinfamationActivity;
import com.zenlatro.diandong.app.ui.activity.XiugaiNicheng;
import com.zenlatro.diandong.app.ui.activity.ziwomiaoshu;
import com.zenlatro.diandong.app.wxapi.WXEntryActivity;
import com.zenlatro.diandong.app.ui.activity.PwLoginActivity;
import com.zenlatro.diandong.app.ui.activity.RegisteredActivity;
import com.zenlatro.diandong.app.ui.activity.RegisteredNicknameActivity;
import com.zenlatro.diandong.app.ui.fragment.PersoncenterFragment;
import com.zenlatro.diandong.app.util.Tool;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** The 我的 tab, logins, register, passwords, profile and settings, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Runs once before any test, and every helper and test below talks to the server it starts, so
     * it must run first.
     */
    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    /** Builds the screen that {@code from} started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so two calls in a row
        // return two different launches. setup() then takes the new screen through create, start
        // and resume with that same intent, so its extras reach the screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Sets the field's text directly, which fires text-change listeners but sends no key or
     * editor-action events.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads through the app's own Tool helper so the keys match what the screens store. An unset
     * key is compared against the empty string here, as with loginToken before any login.
     */
    static String pref(String key) {
        return Tool.getValue(RuntimeEnvironment.getApplication(), key);
    }

    /**
     * Only the most recent toast is returned, so a check made straight after a click sees that
     * click's message, while a toast raised by a server reply has to be waited for.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * nextInt(89999999) yields 0 to 89999998, so the suffix runs from 10000000 to 99999998 and
     * always has eight digits. When nextInt returns 5, for example, the result is the eleven-digit
     * 13910000005.
     */
    static String newMobile() {
        return "139" + (10000000 + new Random().nextInt(89999999));
    }

    /** A password login through the app's own call; returns the Login reply. */
    static Login pwLogin(String user, String password) {
        // A one-slot array carries the reply out of the anonymous callback, because a local
        // written from there must be effectively final. onError leaves the slot null, so the wait
        // below ends only on a reply that parsed into a Login.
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
        // The captcha request is made only to obtain a session cookie. The captcha answer belongs
        // to that cookie, which is why the same cookie goes with the code request.
        OkHttpClient client = new OkHttpClient();
        Response captcha = client.newCall(new Request.Builder().url("http://passport.example/captcha").build()).execute();
        // Set-Cookie carries attributes after the first semicolon, and only the leading name=value
        // pair is kept for the Cookie header.
        String cookie = captcha.header("Set-Cookie").split(";")[0];
        // The image bytes are not needed, and closing the body releases the connection for the
        // next call on this client.
        captcha.body().close();
        String text = TestSupport.captcha(cookie);
        // The sign parameter is computed from these two entries by the app's own BaseHttp MD5
        // helper, the same helper the app's requests go through.
        Map<String, String> sign = new HashMap<String, String>();
        sign.put("mobile", mobile);
        sign.put("captcha", text);
        client.newCall(new Request.Builder().addHeader("Cookie", cookie).url("http://passport.example/clientapi/sendVerifyCode?mobile="
                + mobile + "&appid=1&captcha=" + text + "&sign=" + BaseHttp.getMd5StringMap(sign)).build()).execute().body().close();
        // The send reply is discarded, and the code is taken from TestSupport's record of what was
        // sent to this number.
        return TestSupport.lastCode(mobile);
    }

    /** A new account registered by SMS; returns its token. */
    static String newUser(String mobile) throws Exception {
        // smsCode runs while the arguments are evaluated, so a fresh code exists for this mobile
        // before the register request is issued. The new account's token comes back in the Login
        // reply.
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
        // setup() takes the screen to resumed. Waiting until ls holds a value makes sure the
        // screen's start-up request has finished before a test calls
        // TestSupport.captcha(pref("ls")).
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.waitFor(() -> !pref("ls").isEmpty());
        return login;
    }

    static PwLoginActivity pwLoginScreen(LoginActivity login) {
        login.findViewById(R.id.pw_login).performClick();
        return next(login, PwLoginActivity.class);
    }

    /** The captcha and the phone are checked, the SMS code is sent and logs the phone in; a wrong code is refused. */
    @Test
    public void loginByPhoneWithCaptchaAndSmsCode() {
        final LoginActivity login = loginScreen();
        // "1391" has too few digits, so the phone check refuses it during the click itself, and
        // the toast is asserted without waiting.
        type(login, R.id.edit_photo, "1391");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确手机号", toast());
        String mobile = newMobile();
        type(login, R.id.edit_photo, mobile);
        // A wrong captcha passes the local phone check but is refused by the server, so this toast
        // has to be waited for.
        type(login, R.id.edit_codes, "ZZZZZ");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(() -> "图片验证码错误".equals(toast()));
        type(login, R.id.edit_codes, TestSupport.captcha(pref("ls")));
        login.findViewById(R.id.btn_login).performClick();
        // The verification screen starts only after the server has accepted the captcha and sent a
        // code.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        VerifyPhoneActivity verify = next(login, VerifyPhoneActivity.class);
        // The first code is kept so the resend below can be recognised by a changed value.
        String first = TestSupport.lastCode(mobile);
        // Moving the main looper's clock forward by sixty seconds lets the tv_time countdown run
        // out, so the click below triggers a resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        verify.findViewById(R.id.tv_time).performClick();
        TestSupport.waitFor(() -> !first.equals(TestSupport.lastCode(mobile)));
        String code = TestSupport.lastCode(mobile);
        // The wrong code is picked to differ from the real one: a real code of 000000 makes the
        // test type 111111, and any other code makes it type 000000.
        type(verify, R.id.phonecode, "000000".equals(code) ? "111111" : "000000");
        verify.findViewById(R.id.login).performClick();
        TestSupport.waitFor(() -> "手机验证码错误".equals(toast()));
        // A refused code must not leave a session token behind.
        assertEquals("", pref("loginToken"));
        type(verify, R.id.phonecode, code);
        verify.findViewById(R.id.login).performClick();
        TestSupport.waitFor(() -> !pref("loginToken").isEmpty());
        assertFalse(pref("uid").isEmpty());
        assertFalse(pref("UserName").isEmpty());
    }

    @Test
    public void passwordLoginStoresTheSessionAndClosesTheLoginScreens() {
        LoginActivity login = loginScreen();
        PwLoginActivity pw = pwLoginScreen(login);
        type(pw, R.id.login_user, "wang@mail.example");
        type(pw, R.id.login_password, "123456");
        pw.findViewById(R.id.btn_login).performClick();
        // Waits until the token is stored, then checks the name and uid from the reply and the
        // typed password, which the app keeps under Userpass.
        TestSupport.waitFor(() -> !pref("loginToken").isEmpty());
        assertEquals("123456", pref("Userpass"));
        assertEquals("电动小王", pref("UserName"));
        assertEquals("1", pref("uid"));
        assertTrue(login.isFinishing());
        assertTrue(pw.isFinishing());
        // Broadcasts are recorded per test, so index 0 is the first broadcast the app sent in this
        // test, the one that announces the login.
        assertEquals("发送广播", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void passwordLoginChecksItsFieldsAndTheServerRefusesAWrongPassword() throws Exception {
        PwLoginActivity pw = pwLoginScreen(loginScreen());
        // The empty user field is refused locally and synchronously, as is the missing password
        // after it.
        pw.findViewById(R.id.btn_login).performClick();
        assertEquals("请填写邮箱/手机号", toast());
        type(pw, R.id.login_user, "13800000001");
        pw.findViewById(R.id.btn_login).performClick();
        assertEquals("请填写密码", toast());
        // The server's refusal code for a wrong password is checked through the API directly,
        // because the screen's reaction below gives nothing to wait for.
        assertEquals(1002, pwLogin("13800000001", "654321").getCode());
        type(pw, R.id.login_password, "654321");
        pw.findViewById(R.id.btn_login).performClick();
        // With no toast or screen change to wait on, a fixed half-second sleep gives the refused
        // reply time to arrive before the session and the screen are checked.
        Thread.sleep(500);
        TestSupport.waitFor(() -> true);
        assertEquals("", pref("loginToken"));
        assertFalse(pw.isFinishing());
    }

    @Test
    public void registerBySmsCodeThenNameTheNewAccount() throws Exception {
        LoginActivity login = loginScreen();
        PwLoginActivity pw = pwLoginScreen(login);
        pw.findViewById(R.id.tv_registered).performClick();
        // ls is saved before the registration screen opens, so the wait below can detect the new
        // screen storing a value of its own.
        String ls = pref("ls");
        RegisteredActivity reg = next(pw, RegisteredActivity.class);
        // With no phone typed, the code button refuses at once. The asserts that follow show that
        // no countdown started: the label is unchanged and the button is still clickable.
        reg.findViewById(R.id.tv_code).performClick();
        assertEquals("请输入正确的手机号", toast());
        TestSupport.waitFor(() -> !ls.equals(pref("ls")));
        assertEquals("获取验证码", ((TextView) reg.findViewById(R.id.tv_code)).getText().toString());
        assertTrue(reg.findViewById(R.id.tv_code).isClickable());
        String mobile = newMobile();
        type(reg, R.id.edit_photo, mobile);
        // The captcha is read with the ls value the registration screen stored, not the login
        // screen's.
        type(reg, R.id.edit_img_codes, TestSupport.captcha(pref("ls")));
        reg.findViewById(R.id.tv_code).performClick();
        // lastCode stops being null once the server has sent a code to this new number.
        TestSupport.waitFor(() -> TestSupport.lastCode(mobile) != null);
        type(reg, R.id.edit_codes, "000000".equals(TestSupport.lastCode(mobile)) ? "111111" : "000000");
        reg.findViewById(R.id.button).performClick();
        TestSupport.waitFor(() -> "请输入正确的手机验证码".equals(toast()));

        type(reg, R.id.edit_codes, TestSupport.lastCode(mobile));
        reg.findViewById(R.id.button).performClick();
        // A correct code registers and logs in at once, closing both the password screen and the
        // registration screen.
        TestSupport.waitFor(() -> !pref("loginToken").isEmpty());
        assertTrue(pw.isFinishing());
        assertTrue(reg.isFinishing());

        RegisteredNicknameActivity nick = next(reg, RegisteredNicknameActivity.class);
        nick.findViewById(R.id.btn_ok).performClick();
        assertEquals("用户昵称不能为空", toast());
        // substring(7) of the eleven-digit number gives its last four digits, so 13912345678
        // yields 新车主5678 and each run names its own account.
        String name = "新车主" + mobile.substring(7);
        type(nick, R.id.name, name);
        nick.findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(() -> name.equals(pref("UserName")));
        // Saving the nickname also closes the login screen the test started from.
        assertTrue(login.isFinishing());
        assertTrue(nick.isFinishing());
    }

    /** A ChagePw call through the app's own method; returns the reply's code. */
    static String changePw(String token, String old, String password) {
        final String[] out = new String[1];
        // The same password is passed as both the new value and its confirmation.
        NetworkHttpServer.ChagePw("1", token, old, password, password, new ResultCallback<String>() {
            public void onError(com.squareup.okhttp.Request request, Exception e) {
            }

            public void onResponse(String s) {
                out[0] = s;
            }
        });
        TestSupport.waitFor(() -> out[0] != null);
        // The regex keeps the digits after a leading {"code": and drops the rest, so
        // {"code":1,"msg":...} becomes "1". A reply that does not start this way is returned
        // whole.
        return out[0].replaceAll("^\\{\"code\":(\\d+).*", "$1");
    }

    static String latestToastView(int id) {
        // These toasts use a custom layout, so their text is read from a TextView inside the
        // toast's view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(id)).getText().toString();
    }

    @Test
    public void socialLoginsEndLoggedIn() {
        LoginActivity weixin = loginScreen();
        weixin.findViewById(R.id.tv_weixin).performClick();
        // The intent is taken from the application's record of started activities, not from the
        // login screen's shadow.
        Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        // Building the entry screen with that intent completes the login, and the waiting login
        // screen finishes.
        Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
        TestSupport.waitFor(() -> weixin.isFinishing());
        assertFalse(pref("loginToken").isEmpty());
        // The name shown to the user, stored under UserName, is copied from the nickname
        // preference.
        assertEquals(pref("nickname"), pref("UserName"));

        for (int id : new int[]{R.id.login_qq, R.id.tv_sina}) {
            // UserName is cleared before each round so the check below cannot pass on the name
            // left by the previous login.
            Tool.putValue(RuntimeEnvironment.getApplication(), "UserName", "");
            LoginActivity login = loginScreen();
            login.findViewById(id).performClick();
            TestSupport.waitFor(() -> login.isFinishing());
            assertEquals(id == R.id.login_qq ? "qq测试用户" : "sina测试用户", pref("UserName"));
        }
    }

    @Test
    public void logOutEndsTheSession() {
        // Logging in through the API and storing the token gives a session without going through
        // the login screens.
        String token = pwLogin("li@mail.example", "654321").getData().getToken();
        Tool.putValue(RuntimeEnvironment.getApplication(), "loginToken", token);
        Tool.putValue(RuntimeEnvironment.getApplication(), "UserName", "车友小李");
        AcountSetActivity set = Robolectric.buildActivity(AcountSetActivity.class).setup().get();
        set.findViewById(R.id.tuichu).performClick();
        // After logout the settings screen finishes, the token and name are emptied, and the same
        // broadcast as on login is sent.
        TestSupport.waitFor(() -> set.isFinishing());
        assertEquals("", pref("loginToken"));
        assertEquals("", pref("UserName"));
        assertEquals("发送广播", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        // The logged-out token is used for a password change that keeps the same password. The
        // reply code is 1, while an accepted change in changePasswordChecksTheFieldsThenLogsOut
        // returns 0.
        assertEquals("1", changePw(token, "654321", "654321"));
    }

    @Test
    public void resetAForgottenPasswordBySms() throws Exception {
        String mobile = newMobile();
        newUser(mobile);
        // The registration code is kept because it must be refused for the reset, and a change in
        // lastCode marks the arrival of the reset code.
        String registerCode = TestSupport.lastCode(mobile);
        LoginActivity login = loginScreen();
        PwLoginActivity pw = pwLoginScreen(login);
        // ls is saved before the forgot screen opens, so the wait can see that screen store its
        // own captcha value.
        String ls = pref("ls");
        pw.findViewById(R.id.tv_pwforget).performClick();
        PwForgetActivity forget = next(pw, PwForgetActivity.class);
        TestSupport.waitFor(() -> !ls.equals(pref("ls")));
        type(forget, R.id.edit_photo, mobile);
        // "ABC" is refused during the click itself, since the toast below is asserted without
        // waiting.
        type(forget, R.id.edit_img_codes, "ABC");
        forget.findViewById(R.id.tv_code).performClick();
        assertEquals("图片验证码错误", toast());
        type(forget, R.id.edit_img_codes, TestSupport.captcha(pref("ls")));
        forget.findViewById(R.id.tv_code).performClick();
        TestSupport.waitFor(() -> !registerCode.equals(TestSupport.lastCode(mobile)));
        // The stale registration code is refused by the server, so this toast has to be waited
        // for.
        type(forget, R.id.edit_codes, registerCode);
        forget.findViewById(R.id.btn_pw).performClick();
        TestSupport.waitFor(() -> "请输入正确的验证码".equals(toast()));

        type(forget, R.id.edit_codes, TestSupport.lastCode(mobile));
        forget.findViewById(R.id.btn_pw).performClick();
        TestSupport.waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        // Once the code is accepted the screen opens password setting. Saving there closes it, the
        // forgot screen and the login screen.
        PwSettingActivity setting = next(forget, PwSettingActivity.class);
        type(setting, R.id.edit_newPass, "reset66");
        type(setting, R.id.edit_Pass, "reset66");
        setting.findViewById(R.id.btn_pwsetting).performClick();
        TestSupport.waitFor(() -> setting.isFinishing());
        assertTrue(forget.isFinishing());
        assertTrue(login.isFinishing());
        // Logging in with the new password returns code 0, the same code the successful logins in
        // these tests receive.
        assertEquals(0, pwLogin(mobile, "reset66").getCode());
    }

    @Test
    public void resetByMailSendsTheMailAndShowsTheSuccessScreen() {
        LoginActivity login = loginScreen();
        PwLoginActivity pw = pwLoginScreen(login);
        pw.findViewById(R.id.tv_pwforget).performClick();
        PwForgetActivity forget = next(pw, PwForgetActivity.class);
        forget.findViewById(R.id.tv_mailbox).performClick();
        PwMailboxActivity mail = next(forget, PwMailboxActivity.class);
        // An address with no account is refused by the server, so this toast has to be waited for.
        type(mail, R.id.edit_email, "nobody@mail.example");
        mail.findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(() -> "请输入正确邮箱".equals(toast()));

        type(mail, R.id.edit_email, "li@mail.example");
        mail.findViewById(R.id.btn_ok).performClick();
        TestSupport.waitFor(() -> shadowOf(mail).peekNextStartedActivity() != null);
        // For a known address the server records a code sent to it, and then the success screen
        // opens.
        assertNotNull(TestSupport.lastCode("li@mail.example"));
        PwMailboxSuccessActivity done = next(mail, PwMailboxSuccessActivity.class);
        done.findViewById(R.id.btn_ok).performClick();
        // Confirming the success screen returns to password login: the forgot and mail screens
        // finish, and the password screen stays open.
        assertTrue(forget.isFinishing() && mail.isFinishing() && !pw.isFinishing());
        assertTrue(done.isFinishing());
    }

    @Test
    public void changePasswordChecksTheFieldsThenLogsOut() throws Exception {
        String mobile = newMobile();
        String token = newUser(mobile);
        // An empty old password together with first1 sets the new account's first password, and
        // the call returns code 0.
        assertEquals("0", changePw(token, "", "first1"));
        Tool.putValue(RuntimeEnvironment.getApplication(), "loginToken", token);
        // Userpass is set to the password just given, as a password login would store it.
        Tool.putValue(RuntimeEnvironment.getApplication(), "Userpass", "first1");
        AcountSetActivity set = Robolectric.buildActivity(AcountSetActivity.class).setup().get();
        set.findViewById(R.id.acount).performClick();
        PwChangeActivity change = next(set, PwChangeActivity.class);

        // Each row holds an old password, a new one, its confirmation and the expected message.
        // The rows cover a wrong old password, a mismatched confirmation and a new password that
        // is too short.
        String[][] cases = {{"wrong1", "second2", "second2", "旧密码填写错误"},
                {"first1", "second2", "second3", "新设密码和确认密码不一致"},
                {"first1", "abc", "abc", "密不能少于6位"}};
        for (String[] c : cases) {
            type(change, R.id.edit_jiuPass, c[0]);
            type(change, R.id.edit_newPass, c[1]);
            type(change, R.id.edit_Pass, c[2]);
            change.findViewById(R.id.btn_pwchange).performClick();
            // Messages about the old password appear in the textjiu view, and all others in
            // textxin.
            assertEquals(c[3], latestToastView(c[3].startsWith("旧") ? R.id.textjiu : R.id.textxin));
        }
        type(change, R.id.edit_jiuPass, "first1");
        type(change, R.id.edit_newPass, "second2");
        type(change, R.id.edit_Pass, "second2");
        change.findViewById(R.id.btn_pwchange).performClick();
        TestSupport.waitFor(() -> change.isFinishing());
        // On success the screen logs out: the token is cleared and password login is started with
        // tag 1.
        assertEquals("修改成功请重新登录", latestToastView(R.id.textjiu));
        assertEquals("", pref("loginToken"));
        Intent again = shadowOf(change).getNextStartedActivity();
        assertEquals(PwLoginActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("tag", 0));
        // The new password works, while the old one gets the same 1002 refusal as any wrong
        // password.
        assertEquals(0, pwLogin(mobile, "second2").getCode());
        assertEquals(1002, pwLogin(mobile, "first1").getCode());
    }

    @Test
    public void profileScreensSayWhenLoggedOut() {
        // No token is stored in this test, so settings refuses to open the password change and
        // starts nothing.
        AcountSetActivity set = Robolectric.buildActivity(AcountSetActivity.class).setup().get();
        set.findViewById(R.id.acount).performClick();
        assertEquals("您还没有登录", toast());
        assertNull(shadowOf(set).getNextStartedActivity());

        UseinfamationActivity info = Robolectric.buildActivity(UseinfamationActivity.class).setup().get();
        // The profile screen shows this toast as soon as it is created, and its nickname row then
        // opens nothing.
        assertEquals("请先登录", toast());
        info.findViewById(R.id.renicheng).performClick();
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void editNicknameSexAndDescription() throws Exception {
        String mobile = newMobile();
        Tool.putValue(RuntimeEnvironment.getApplication(), "loginToken", newUser(mobile));
        // These are the extras the profile screen starts with. sexType 0 is displayed as 保密.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UseinfamationActivity.class)
                .putExtra("sexType", "0").putExtra("name", "手机用户" + mobile.substring(7)).putExtra("img", "").putExtra("self_desc", "");
        UseinfamationActivity info = Robolectric.buildActivity(UseinfamationActivity.class, start).setup().get();
        assertEquals("保密", ((TextView) info.findViewById(R.id.sex)).getText().toString());

        info.findViewById(R.id.renicheng).performClick();
        XiugaiNicheng nick = next(info, XiugaiNicheng.class);
        // qingkong empties the name, and saving an empty name keeps the edit screen open.
        nick.findViewById(R.id.qingkong).performClick();
        nick.findViewById(R.id.toptwo).performClick();
        assertFalse(nick.isFinishing());
        String name = "改名" + mobile.substring(7);
        type(nick, R.id.editname, name);
        nick.findViewById(R.id.toptwo).performClick();
        TestSupport.waitFor(() -> nick.isFinishing());
        // Activities built separately are not linked, so the edit screen's result is handed to the
        // profile screen by hand, which runs its onActivityResult.
        shadowOf(info).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals(name, ((TextView) info.findViewById(R.id.nicheng)).getText().toString());

        info.findViewById(R.id.resex).performClick();
        // The sex choices appear in a popup window, and choosing men updates the label straight
        // away.
        View sexes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sexes.findViewById(R.id.men).performClick();
        assertEquals("男", ((TextView) info.findViewById(R.id.sex)).getText().toString());

        info.findViewById(R.id.reshu).performClick();
        ziwomiaoshu desc = next(info, ziwomiaoshu.class);
        type(desc, R.id.miaoshu, "每天电动出行");
        desc.findViewById(R.id.toptwo).performClick();
        TestSupport.waitFor(() -> desc.isFinishing());
        shadowOf(info).receiveResult(desc.getIntent(), shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());
        assertEquals("每天电动出行", ((TextView) info.findViewById(R.id.miaoshu)).getText().toString());

        // The server's copy is checked last, confirming that the name, sex 1 for 男 and the
        // description all reached it.
        JSONObject user = new JSONObject(userinfo(pref("loginToken"))).getJSONObject("data");
        assertEquals(name, user.getString("name"));
        assertEquals("1", user.getString("sex"));
        assertEquals("每天电动出行", user.getString("self_desc"));
    }

    static String userinfo(String token) throws Exception {
        // Returns the raw JSON reply for the token. Like the other helpers, it ignores errors and
        // waits for a reply.
        final String[] out = new String[1];
        NetworkHttpServer.getUserinfo(token, "1", new ResultCallback<String>() {
            public void onError(com.squareup.okhttp.Request request, Exception e) {
            }

            public void onResponse(String s) {
                out[0] = s;
            }
        });
        TestSupport.waitFor(() -> out[0] != null);
        return out[0];
    }

    @Test
    public void cacheSizeShownAndClearedAfterConfirming() throws Exception {
        // The file is 3 * 1024 = 3072 bytes, which the settings screen shows as 3.00K.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.jpg");
        FileOutputStream out = new FileOutputStream(cache);
        out.write(new byte[3 * 1024]);
        out.close();
        AcountSetActivity set = Robolectric.buildActivity(AcountSetActivity.class).setup().get();
        TextView size = (TextView) set.findViewById(R.id.texthuancun);
        assertEquals("3.00K", size.getText().toString());
        // The confirmation dialog repeats the size. Its determine button leaves the file in place,
        // while ok deletes it and the label drops to 0.00B.
        set.findViewById(R.id.huancun).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("缓存大小为3.00K,确定清理吗", ((TextView) dialog.getWindow().findViewById(R.id.message)).getText().toString());
        dialog.getWindow().findViewById(R.id.determine).performClick();
        assertTrue(cache.exists());
        set.findViewById(R.id.huancun).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.ok).performClick();
        assertFalse(cache.exists());
        assertEquals("0.00B", size.getText().toString());
    }

    @Test
    public void versionAndAboutUs() {
        AcountSetActivity set = Robolectric.buildActivity(AcountSetActivity.class).setup().get();
        assertEquals("1.0", ((TextView) set.findViewById(R.id.banbenhao)).getText().toString());
        set.findViewById(R.id.about).performClick();
        AboutOwnActivity about = next(set, AboutOwnActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.toptext)).getText().toString());
    }

    @Test
    public void userAgreementOpensFromTheLoginScreen() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_tongyi).performClick();
        LicenceH5Activity licence = next(login, LicenceH5Activity.class);
        // The agreement screen loads its page into the html WebView, and the shadow keeps the last
        // URL it loaded.
        assertEquals("http://m.carsite.example/licence/?fromApp=1", shadowOf((WebView) licence.findViewById(R.id.html)).getLastLoadedUrl());
    }

    /** Taps {@code id}, picks a gallery picture in the avatar dialog and hands back a red 200x200 crop. */
    static void cropAvatar(Activity a, int id) {
        // The click opens the avatar dialog, where photo_album starts a pick request.
        a.findViewById(id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning a content URI as the picked picture makes the screen start a crop request.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries the bitmap itself in the data extra, a 200x200 image filled red
        // so the upload has real pixels to send.
        Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
    }

    static UseinfamationActivity profileScreen() {
        // Opens the profile with neutral extras: sex 0, name 车友, and no picture or description.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UseinfamationActivity.class)
                .putExtra("sexType", "0").putExtra("name", "车友").putExtra("img", "").putExtra("self_desc", "");
        return Robolectric.buildActivity(UseinfamationActivity.class, start).setup().get();
    }

    /** An avatar crop without upload credentials, a failed upload and a refused update each close the dialog and say so. */
    @Test
    public void avatarUploadFailuresAreToldAndCloseTheDialog() throws Exception {
        // The app's network-failure message, which each failure toast below is compared against.
        String network = RuntimeEnvironment.getApplication().getString(R.string.isnetwork);
        String token = newUser(newMobile());
        Tool.putValue(RuntimeEnvironment.getApplication(), "loginToken", token);
        RegisteredNicknameActivity nick;
        UseinfamationActivity noKey;
        // The server is down while both screens are built, so their start-up requests fail. The
        // finally block brings the server back for the rest of this test and for later tests.
        TestSupport.serverDown(true);
        try {
            nick = Robolectric.buildActivity(RegisteredNicknameActivity.class).setup().get();
            noKey = profileScreen();
            // A fixed sleep lets the failed start-up replies be handled before the server comes
            // back.
            Thread.sleep(500);
            TestSupport.waitFor(() -> true);
        } finally {
            TestSupport.serverDown(false);
        }
        // A crop on a screen whose start-up request failed is refused with the network message, on
        // both screens, and the avatar dialog ends up closed.
        cropAvatar(nick, R.id.image);
        assertEquals(network, toast());
        cropAvatar(noKey, R.id.linearcount);
        assertEquals(network, toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // This screen is built while the server is up, and the server is then taken down only for
        // the upload.
        UseinfamationActivity info = profileScreen();
        Thread.sleep(500);
        TestSupport.waitFor(() -> true);
        TestSupport.serverDown(true);
        try {
            cropAvatar(info, R.id.linearcount);
            TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(network, toast());
        } finally {
            TestSupport.serverDown(false);
        }
        // With an unknown token the upload is refused, and the screen asks the user to log in.
        Tool.putValue(RuntimeEnvironment.getApplication(), "loginToken", "ended");
        cropAvatar(info, R.id.linearcount);
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请先登录", toast());
    }

    /** No file for the camera's photo, or a permission reply without results, leaves both avatar screens running. */
    @Test
    public void cameraWithoutAPhotoFileAndAnEmptyPermissionReplyKeepTheAvatarScreens() throws Exception {
        Tool.putValue(RuntimeEnvironment.getApplication(), "loginToken", "x");
        // A plain file named diandongbang is placed in external storage. With it there, the camera
        // option fails with the 无法创建照片文件 message.
        File taken = new File(Environment.getExternalStorageDirectory(), "diandongbang");
        new FileOutputStream(taken).close();
        try {
            RegisteredNicknameActivity nick = Robolectric.buildActivity(RegisteredNicknameActivity.class).setup().get();
            UseinfamationActivity info = profileScreen();
            Activity[] screens = {nick, info};
            int[] rows = {R.id.image, R.id.linearcount};
            for (int i = 0; i < 2; i++) {
                screens[i].findViewById(rows[i]).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.photo_camera).performClick();
                // The camera option starts no intent on either screen.
                assertNull(shadowOf(screens[i]).getNextStartedActivity());
                assertEquals("无法创建照片文件", toast());
            }
            // Empty permission arrays, which Android delivers when a request is interrupted, must
            // not finish the screen.
            nick.onRequestPermissionsResult(1, new String[0], new int[0]);
            assertFalse(nick.isFinishing());
        } finally {
            // Deleting the file keeps it from affecting later tests.
            taken.delete();
        }
    }

    @Test
    public void avatarGoesThroughGalleryCropAndOssToTheProfile() throws Exception {
        String token = newUser(newMobile());
        Tool.putValue(RuntimeEnvironment.getApplication(), "loginToken", token);
        RegisteredNicknameActivity nick = Robolectric.buildActivity(RegisteredNicknameActivity.class).setup().get();
        // A short sleep lets the nickname screen's start-up request finish before the crop.
        Thread.sleep(300);
        TestSupport.waitFor(() -> true);
        cropAvatar(nick, R.id.image);
        // Polls the server's profile until img points at an uploaded picture. Each poll is a full
        // userinfo round trip.
        TestSupport.waitFor(() -> new JSONObject(userinfo(token)).getJSONObject("data").getString("img").startsWith("http://i1.dd-img.com/uimage/"));
        String img = new JSONObject(userinfo(token)).getJSONObject("data").getString("img");
        // The stored address is fetched to confirm that a non-empty picture is served there.
        Response served = new OkHttpClient().newCall(new Request.Builder().url(img).build()).execute();
        assertEquals(200, served.code());
        assertTrue(served.body().bytes().length > 0);
    }

    /** The 我的 tab closes its dialog when the profile request fails, survives a new view, and a reply after leaving is dropped. */
    @Test
    public void meTabClosesItsDialogOnAFailureSurvivesANewViewAndALateReply() {
        // The controller is kept so the activity can be driven through pause, stop and destroy at
        // the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestSupport.serverDown(true);
        try {
            main.findViewById(R.id.radio_me).performClick();
            // Running the pending transaction at once creates the tab's view and its loading
            // dialog.
            main.getSupportFragmentManager().executePendingTransactions();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // The failed profile request closes the dialog and shows the network message as a
            // toast.
            TestSupport.waitFor(() -> !loading.isShowing());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.isnetwork), toast());
        } finally {
            TestSupport.serverDown(false);
        }
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment me = fm.findFragmentById(R.id.main_container);
        assertTrue(me instanceof PersoncenterFragment);
        // Detaching and reattaching rebuilds the fragment's view, which shows a new loading
        // dialog, now with the server up.
        fm.beginTransaction().detach(me).commitNow();
        fm.beginTransaction().attach(me).commitNow();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        // The activity is destroyed while that request may still be pending, and the wait then
        // checks that the dialog is not left showing.
        controller.pause().stop().destroy();
        TestSupport.waitFor(() -> !again.isShowing());
    }

    /** A failed social login closes the dialog and says so; a closed login screen takes no more WeChat logins. */
    @Test
    public void loginScreenToldOfAFailedSocialLoginAndUnregisteredWhenClosed() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        TestSupport.serverDown(true);
        try {
            // With the server down, the social button's request fails: the network toast appears,
            // the dialog closes, and the screen stays open.
            login.findViewById(R.id.login_qq).performClick();
            TestSupport.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.isnetwork).equals(toast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(login.isFinishing());
        } finally {
            TestSupport.serverDown(false);
        }
        // The login screen holds a receiver for this action while it is alive, and destroying it
        // removes the receiver, so a later login result is not delivered to a screen that is gone.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("发送广播Login")));
        controller.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("发送广播Login")));
    }

    @Test
    public void meTabShowsTheProfileAndUnreadCountAndOpensEntries() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_me).performClick();
        // While logged out, the header reads 立即登录 > and the orders entry leads to the login
        // screen.
        TestSupport.waitFor(() -> "立即登录 >".equals(((TextView) main.findViewById(R.id.login)).getText().toString()));
        main.findViewById(R.id.dingdan).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        String token = pwLogin("wang@mail.example", "123456").getData().getToken();
        Tool.putValue(RuntimeEnvironment.getApplication(), "loginToken", token);
        // Storing a token and sending the app's login broadcast makes the tab reload the profile.
        main.sendBroadcast(new Intent("发送广播"));
        TestSupport.waitFor(() -> "电动小王".equals(((TextView) main.findViewById(R.id.login)).getText().toString()));
        // The reload also stores the account's mobile number.
        assertEquals("13800000001", pref("Mobile"));
        TextView unread = (TextView) main.findViewById(R.id.textxiaoxi);
        // The unread count becomes visible only after it arrives, and it is positive for this
        // account.
        TestSupport.waitFor(() -> unread.getVisibility() == View.VISIBLE);
        assertTrue(Integer.parseInt(unread.getText().toString()) > 0);

        main.findViewById(R.id.pinglun).performClick();
        assertEquals(PinglunhuitieActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The profile row passes the loaded name and sex on to the profile screen as extras.
        main.findViewById(R.id.login_layout).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UseinfamationActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("电动小王", profile.getStringExtra("name"));
        assertEquals("1", profile.getStringExtra("sexType"));
    }
}
