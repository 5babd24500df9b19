/*
 * Checks the personal-centre list screens against a stub server that is started once per class.
 * Most tests first log in through NetworkHttpServer and store the token, uid and name with
 * Tool.putValue, as the screens read them. They then open a screen either directly or through the
 * main screen's 我的 tab. Asynchronous replies are awaited with TestSupport.waitFor, and on-screen
 * text is read by walking view trees. Server data is shared by all tests in the run: cancelling,
 * refunding and activating vouchers change it. TestSupport.serverDown is always reset in a finally
 * block so that later tests see a working server.
 */
package com.zenlatro.diandong.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.zenlatro.diandong.app.bean.Login;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.activity.DaijinquanActivity;
import com.zenlatro.diandong.app.ui.activity.ApplayMethodActivity;
import com.zenlatro.diandong.app.ui.activity.JiHuoDaiJinQuan;
import com.zenlatro.diandong.app.ui.activity.JiangPinActivity;
import com.zenlatro.diandong.app.ui.activity.MainActivity;
import com.zenlatro.diandong.app.ui.activity.MyoederActivity;
import com.zenlatro.diandong.app.ui.activity.OrderXiangqingActivity;
import com.zenlatro.diandong.app.ui.activity.WebViewActivity;
import com.zenlatro.diandong.app.ui.activity.MytieziActivity;
import com.zenlatro.diandong.app.ui.activity.PinglunhuitieActivity;
import com.zenlatro.diandong.app.ui.activity.ShenQingTuiKuanActivity;
import com.zenlatro.diandong.app.ui.activity.ShijiaActivity;
import com.zenlatro.diandong.app.ui.activity.myinformation;
import com.zenlatro.diandong.app.ui.activity.qitawentiactivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The personal centre's lists (orders, refunds, test drives, vouchers, prizes, messages, comments, threads). */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    /**
     * Runs once before all tests; every test here talks to this server.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in through the server and keeps the token as the login screens do. */
    private static void login(String email, String password) {
        // A one-element array lets the anonymous callback hand the Login back to this method.
        final Login[] got = new Login[1];
        NetworkHttpServer.getPwLogin(email, password, "1", new ResultCallback<Login>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(Login login) {
                got[0] = login;
            }
        });
        // Blocks until onResponse has stored a result; the stored values below come from that
        // reply.
        TestSupport.waitFor(() -> got[0] != null);
        Tool.putValue(context(), "loginToken", got[0].getData().getToken());
        Tool.putValue(context(), "uid", got[0].getData().getUser().getId());
        Tool.putValue(context(), "UserName", got[0].getData().getUser().getName());
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens an entry of 我的 as the user does: the main screen's 我的 tab, then the entry. */
    private static <T extends Activity> T fromMe(int entry, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_me).performClick();
        // The tab's views are laid out only after the looper runs; without this wait the entry
        // view may not be found.
        idle(50);
        main.findViewById(entry).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Asserts that the entry starts the expected screen, then builds that screen from the same
        // intent so its extras arrive.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Lets the main looper run its frames and delayed posts (layout, the lists' one-second load-more delay). */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits until the list holds n rows, then lays it out. */
    private static RecyclerView rows(Activity a, int id, final int n) {
        final RecyclerView list = a.findViewById(id);
        // The adapter holds one item more than the data rows. An empty list reports 1, so waiting
        // for n + 1 means n rows have arrived.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n + 1);
        idle(50);
        return list;
    }

    /** All texts shown under a view. */
    private static String text(View v) {
        // Each text ends with "|" so neighbours stay apart, for example "3000|1104|". A view that
        // is neither a TextView nor a group adds nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The TextView under a view that shows exactly {@code what}, or null. */
    private static TextView find(View v, String what) {
        // Searches depth-first and returns the first exact match; a partial match does not count.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(what)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), what);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether a laid-out list shows a text. */
    private static boolean shows(View list, String what) {
        // Advances the looper a little before reading, so each poll inside waitFor also lets new
        // rows bind and lay out.
        idle(20);
        return text(list).contains(what);
    }

    /** Scrolls a list to its end as a finger would, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Three seconds covers the scroll animation and the one-second delay before the next page
        // is requested.
        idle(3000);
    }

    /** Opens the order list and taps the first row whose badge reads {@code status}; returns the detail screen. */
    private static OrderXiangqingActivity openOrder(MyoederActivity orders, String status) {
        final RecyclerView list = orders.findViewById(R.id.recycler_myorder);
        // More than one item means at least one order besides the extra adapter item.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1);
        idle(50);
        // Only rows that are laid out are children here, which is why the order tests use a tall
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(status)) {
                list.getChildAt(i).performClick();
                // The detail screen is started for a result, so its intent is taken from the
                // for-result record.
                Intent next = shadowOf(orders).getNextStartedActivityForResult().intent;
                return Robolectric.buildActivity(OrderXiangqingActivity.class, next).setup().get();
            }
        }
        throw new AssertionError("no order " + status + " in " + text(list));
    }

    @Test
    @Config(qualifiers = "h1500dp") // all of li's orders on screen
    public void anUnpaidOrderOpensGoesToPaymentAndIsCancelled() {
        // li's orders include unpaid, expired and paid ones; the unpaid one has order id 1104 and
        // amount 3000.
        login("li@mail.example", "654321");
        MyoederActivity orders = fromMe(R.id.dingdan, MyoederActivity.class);
        OrderXiangqingActivity detail = openOrder(orders, "待支付");
        String rows = text(orders.findViewById(R.id.recycler_myorder));
        assertTrue(rows, rows.contains("已过期") && rows.contains("已支付"));
        String shown = text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("待支付") && shown.contains("ES8") && shown.contains("3000") && shown.contains("1104"));

        detail.findViewById(R.id.zhifu).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApplayMethodActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets the order id as the "oid" extra and shows the same amount.
        assertEquals("1104", pay.getStringExtra("oid"));
        ApplayMethodActivity method = Robolectric.buildActivity(ApplayMethodActivity.class, pay).setup().get();
        assertTrue(text(method.getWindow().getDecorView()).contains("3000"));

        detail.findViewById(R.id.quxiao).performClick();
        final TextView status = detail.findViewById(R.id.orderstatus);
        // Cancelling goes through the server; the status text changes once the reply arrives, and
        // the pay button is then hidden.
        TestSupport.waitFor(() -> status.getText().toString().equals("已取消"));
        assertEquals(View.GONE, detail.findViewById(R.id.zhifu).getVisibility());
        idle(50);
        // After the looper runs, the order list no longer shows an unpaid row, so the cancellation
        // reaches the list.
        String list = text(orders.findViewById(R.id.recycler_myorder));
        assertFalse(list, list.contains("待支付"));
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void aPaidOrderGetsARefundWithThePickedReason() {
        login("li@mail.example", "654321");
        MyoederActivity orders = open(MyoederActivity.class);
        OrderXiangqingActivity detail = openOrder(orders, "已支付");
        detail.findViewById(R.id.tuikuan).performClick();
        Intent reason = shadowOf(detail).getNextStartedActivityForResult().intent;
        ShenQingTuiKuanActivity pick = Robolectric.buildActivity(ShenQingTuiKuanActivity.class, reason).setup().get();
        pick.findViewById(R.id.queding).performClick();
        // The reason screen's result is passed back to the detail screen by hand, since the two
        // activities were built separately.
        shadowOf(detail).receiveResult(reason, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        final TextView status = detail.findViewById(R.id.orderstatus);
        // The refund request goes to the server; both the detail screen and the order list then
        // show the refund status.
        TestSupport.waitFor(() -> status.getText().toString().equals("已申请退款"));
        idle(50);
        String list = text(orders.findViewById(R.id.recycler_myorder));
        assertTrue(list, list.contains("已申请退款"));
    }

    @Test
    public void prizesShowTheirStateAndOpenTheirPage() {
        login("wang@mail.example", "123456");
        JiangPinActivity a = fromMe(R.id.jiangpin, JiangPinActivity.class);
        // wang has two prizes, in different states.
        RecyclerView list = rows(a, R.id.recycler_jiangpin, 2);
        String shown = text(list);
        assertTrue(shown, shown.contains("车载充电器") && shown.contains("正在处理") && shown.contains("已发货"));
        // Taps the first row's item view; the prize page opens in WebViewActivity with the URL
        // from the server.
        list.findViewById(R.id.item).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.stub.example/h5/news/1", next.getStringExtra("url"));
    }

    @Test
    @Config(qualifiers = "h1500dp") // other tests may book test drives for user 1
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths: a row cut to its icon wraps its texts
    public void testDrivesListTheUsersBookings() {
        login("wang@mail.example", "123456");
        ShijiaActivity a = fromMe(R.id.shijia, ShijiaActivity.class);
        final RecyclerView list = a.findViewById(R.id.recycler_shijia);
        // Polls for text instead of a row count, because other tests may add bookings for this
        // user.
        TestSupport.waitFor(() -> shows(list, "2025-12-20") && shows(list, "北京特斯拉望京店") && shows(list, "Model S"));
        // With native text measuring, a single line here shows that the row is not squeezed to its
        // icon's width.
        assertEquals(1, find(list, "北京特斯拉望京店").getLineCount());
    }

    @Test
    public void anEmptyListShowsNoRowsAndClosesTheLoadingDialog() {
        login("li@mail.example", "654321");
        ShijiaActivity a = open(ShijiaActivity.class);
        // li has no bookings, so the adapter holds only its extra item once the loading dialog has
        // closed.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_shijia)).getAdapter().getItemCount());
    }

    @Test
    public void loggedOutListsAskForALogin() {
        // An empty token counts as logged out; each listed screen must show a login toast.
        Tool.putValue(context(), "loginToken", "");
        for (Class<? extends Activity> screen : Arrays.asList(MyoederActivity.class, ShijiaActivity.class,
                DaijinquanActivity.class, JiangPinActivity.class)) {
            // Resetting per screen keeps an earlier screen's toast from passing the check.
            ShadowToast.reset();
            open(screen);
            assertEquals(screen.getSimpleName(), "请先登录", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void voucherCodeActivatesAndTheVoucherIsListed() {
        login("li@mail.example", "654321");
        DaijinquanActivity list = fromMe(R.id.daijinquan, DaijinquanActivity.class);
        // li starts with no vouchers.
        rows(list, R.id.recycler_daijinquan, 0);
        list.findViewById(R.id.jihuo).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        JiHuoDaiJinQuan jihuo = Robolectric.buildActivity(JiHuoDaiJinQuan.class, next).setup().get();
        ((EditText) jihuo.findViewById(R.id.jihuoma)).setText("DD6666");
        jihuo.findViewById(R.id.jihuo).performClick();
        TestSupport.waitFor(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh list screen shows the activated voucher. The regex requires a date range: two
        // dates, each of four digits, two and two separated by dashes, joined by "--".
        String shown = text(rows(open(DaijinquanActivity.class), R.id.recycler_daijinquan, 1));
        assertTrue(shown, shown.contains("试驾代金券") && shown.contains("200")
                && shown.matches("(?s).*\\d{4}-\\d\\d-\\d\\d--\\d{4}-\\d\\d-\\d\\d.*"));
    }

    @Test
    public void aVoucherCodeAlreadyUsedIsRefusedWithTheServersMessage() {
        login("wang@mail.example", "123456");
        JiHuoDaiJinQuan jihuo = open(JiHuoDaiJinQuan.class);
        ((EditText) jihuo.findViewById(R.id.jihuoma)).setText("DD1234");
        jihuo.findViewById(R.id.jihuo).performClick();
        // For a code that has already been used, the toast shows the server's message.
        TestSupport.waitFor(() -> "该代金券已被使用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths: a row cut to its icon wraps its texts
    public void messagesShowTheFirstPage() {
        login("li@mail.example", "654321");
        // The first page holds ten messages.
        RecyclerView list = rows(fromMe(R.id.ownmassge, myinformation.class), R.id.recycler_information, 10);
        assertEquals(1, find(list, "新版本已发布").getLineCount());
    }

    @Test
    public void aSecondPageIsAppendedWhenTheListIsScrolledToItsEnd() {
        login("li@mail.example", "654321");
        myinformation a = open(myinformation.class);
        RecyclerView list = rows(a, R.id.recycler_information, 10);
        scrollToEnd(list);
        // Scrolling to the end adds a second page of two, making twelve rows.
        rows(a, R.id.recycler_information, 12);
    }

    @Test
    @Config(qualifiers = "h1500dp") // a whole page on screen: other tests add comments of user 1
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths: a row cut to its icon wraps its texts
    public void myCommentsAndTheRepliesToThem() {
        login("wang@mail.example", "123456");
        PinglunhuitieActivity a = fromMe(R.id.pinglun, PinglunhuitieActivity.class);
        // This entry opens with the comments tab already checked.
        assertTrue(((RadioButton) a.findViewById(R.id.pinglun)).isChecked());
        final RecyclerView list = a.findViewById(R.id.recycler_pinghui);
        TestSupport.waitFor(() -> shows(list, "谢谢分享") && shows(list, "评测很详细"));
        a.findViewById(R.id.huifu).performClick();
        // Switching to replies replaces the rows, so comment text must disappear while reply text
        // appears.
        TestSupport.waitFor(() -> shows(list, "续航数据靠谱吗") && !shows(list, "评测很详细"));
        assertEquals(1, find(list, "续航数据靠谱吗").getLineCount());
    }

    @Test
    public void myThreadsAreListedUnderTheAppsName() {
        login("wang@mail.example", "123456");
        // wang has four threads; each row shows the thread title and the app's name.
        String shown = text(rows(fromMe(R.id.tiezi, MytieziActivity.class), R.id.recycler_tiezi, 4));
        assertTrue(shown, shown.contains("雨天行车注意") && shown.contains("电动邦"));
    }

    @Test
    public void refundReasonIsThePickedPresetOrTheDefault() {
        login("li@mail.example", "654321");
        ShenQingTuiKuanActivity a = open(ShenQingTuiKuanActivity.class);
        final CheckBox quehuo = a.findViewById(R.id.quehuo);
        // The preset labels arrive from the server, with leading spaces; the taps below wait until
        // they are set.
        TestSupport.waitFor(() -> quehuo.getText().toString().equals("    信息填写错误"));
        CheckBox nomai = a.findViewById(R.id.nomai);
        nomai.performClick();
        quehuo.performClick();
        // Checking one preset unchecks the other, so only one reason is picked.
        assertFalse(nomai.isChecked());
        a.findViewById(R.id.queding).performClick();
        // A preset reason returns result code 1 and type "-1".
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("    信息填写错误", shadowOf(a).getResultIntent().getStringExtra("yuanyin"));
        assertEquals("-1", shadowOf(a).getResultIntent().getStringExtra("type"));

        // A second screen, confirmed with nothing tapped, returns the default reason.
        ShenQingTuiKuanActivity none = open(ShenQingTuiKuanActivity.class);
        none.findViewById(R.id.queding).performClick();
        assertEquals("我不想买了", shadowOf(none).getResultIntent().getStringExtra("yuanyin"));
    }

    @Test
    public void otherReasonIsTypedAndMustNotBeEmpty() {
        // No login is needed; the typed reason never reaches the server.
        ShenQingTuiKuanActivity a = open(ShenQingTuiKuanActivity.class);
        a.findViewById(R.id.qita).performClick();
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        qitawentiactivity other = Robolectric.buildActivity(qitawentiactivity.class, next).setup().get();
        other.findViewById(R.id.toptwo).performClick();
        // An empty input is refused with a toast, and the screen stays open.
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(other.isFinishing());
        ((EditText) other.findViewById(R.id.shuru)).setText("车不想要了");
        other.findViewById(R.id.toptwo).performClick();
        // The typed text is handed back by hand. The picker then returns it with type "0" and
        // finishes itself.
        shadowOf(a).receiveResult(next, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        assertEquals("车不想要了", shadowOf(a).getResultIntent().getStringExtra("yuanyin"));
        assertEquals("0", shadowOf(a).getResultIntent().getStringExtra("type"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutANetworkTheListsSaySo() {
        login("wang@mail.example", "123456");
        // With no active network info, each screen shows the isnetwork toast and leaves no dialog
        // showing.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : Arrays.asList(ShijiaActivity.class, DaijinquanActivity.class,
                JiangPinActivity.class, myinformation.class, PinglunhuitieActivity.class, MytieziActivity.class)) {
            ShadowToast.reset();
            open(screen);
            assertEquals(screen.getSimpleName(), context().getString(R.string.isnetwork), ShadowToast.getTextOfLatestToast());
            assertFalse(screen.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void whenTheServerFailsTheListsCloseTheirDialogAndSaySo() {
        login("wang@mail.example", "123456");
        // The server stays down only inside the try; the finally block restores it even when an
        // assertion fails.
        TestSupport.serverDown(true);
        try {
            for (Class<? extends Activity> screen : Arrays.asList(MyoederActivity.class, ShijiaActivity.class, DaijinquanActivity.class,
                    JiangPinActivity.class, myinformation.class, PinglunhuitieActivity.class, MytieziActivity.class)) {
                ShadowToast.reset();
                open(screen);
                // The dialog is captured right after the screen opens, and the test waits for that
                // one to close.
                final Dialog dialog = ShadowDialog.getLatestDialog();
                TestSupport.waitFor(() -> !dialog.isShowing());
                assertEquals(screen.getSimpleName(), context().getString(R.string.isnetwork), ShadowToast.getTextOfLatestToast());
            }
        } finally {
            TestSupport.serverDown(false);
        }
    }

    @Test
    public void aSecondPageThatFailedIsAskedForAgain() {
        login("li@mail.example", "654321");
        myinformation a = open(myinformation.class);
        RecyclerView list = rows(a, R.id.recycler_information, 10);
        // Taking the server down after the first page makes only the next-page request fail.
        TestSupport.serverDown(true);
        try {
            ShadowToast.reset();
            scrollToEnd(list);
            // Any toast shows that the failed page request was reported.
            TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            TestSupport.serverDown(false);
        }
        // Scrolling back to the top and to the end again must trigger the load again; it now adds
        // the two rows.
        list.scrollToPosition(0);
        idle(50);
        scrollToEnd(list);
        rows(a, R.id.recycler_information, 12);
    }
}
