package com.zenlatro.diandong.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.alipay.sdk.app.PayTask;
import com.squareup.okhttp.Request;
import com.zenlatro.diandong.app.bean.Login;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.activity.ApplayMethodActivity;
import com.zenlatro.diandong.app.ui.activity.BuyCarDetailActivity;
import com.zenlatro.diandong.app.ui.activity.CmOrderActivity;
import com.zenlatro.diandong.app.ui.activity.DealsH5Acivity;
import com.zenlatro.diandong.app.ui.activity.DestineActivty;
import com.zenlatro.diandong.app.ui.activity.DestineSuccessActivity;
import com.zenlatro.diandong.app.ui.activity.FindCarDetailActivity;
import com.zenlatro.diandong.app.ui.activity.LoginActivity;
import com.zenlatro.diandong.app.ui.activity.MainActivity;
import com.zenlatro.diandong.app.ui.activity.NewsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.OrderXiangqingActivity;
import com.zenlatro.diandong.app.ui.activity.ParameterActivity;
import com.zenlatro.diandong.app.ui.activity.PaySuccessPageActivty;
import com.zenlatro.diandong.app.ui.activity.PicturesActivty;
import com.zenlatro.diandong.app.ui.activity.RemindSuccessActivity;
import com.zenlatro.diandong.app.ui.activity.SetRemindersActivity;
import com.zenlatro.diandong.app.ui.activity.TestDriveActivity;
import com.zenlatro.diandong.app.ui.activity.WebViewActivity;
import com.zenlatro.diandong.app.ui.fragment.BuyCarImageFragment;
import com.zenlatro.diandong.app.ui.fragment.BuyCarNoticeFragment;
import com.zenlatro.diandong.app.ui.fragment.BuyCarParameterFragment;
import com.zenlatro.diandong.app.ui.fragment.BuyCarTransactionFragment;
import com.zenlatro.diandong.app.ui.fragment.CarsDeatailFragment;
import com.zenlatro.diandong.app.bean.CarSeriesList;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.BuyCarTime;
import com.zenlatro.diandong.app.wxapi.WXPayEntryActivity;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

/** Deals, the model page, test drive, reservation, order and pay, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Picks row {@code row} of the right-side picker the last click opened. */
    private static void pick(int row) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.mListView);
        list.performItemClick(null, row, row);
    }

    /** Opens the test drive of Model S 2017款 P90D, as the model page does, once its pickers are filled. */
    private static TestDriveActivity testDrive() {
        Intent in = new Intent().putExtra("ppid", "1").putExtra("cxid", "11").putExtra("pzid", "316");
        final TestDriveActivity a = Robolectric.buildActivity(TestDriveActivity.class,
                in.setClassName("com.zenlatro.diandong.app", TestDriveActivity.class.getName())).setup().get();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(a, R.id.tv_Deploy).equals("P90D") && text(a, R.id.tv_dealer).equals("北京特斯拉望京店");
            }
        });
        return a;
    }

    /** Fills name, phone, tomorrow's date and 09:05; returns the date as the form shows it. */
    private static String fill(TestDriveActivity a) {
        ((EditText) a.findViewById(R.id.nametext)).setText("王先生");
        ((EditText) a.findViewById(R.id.edit_mobile)).setText("13900000009");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        click(a, R.id.img_datePicker);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(a, R.id.time_layout);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** The pickers follow the model page's brand, series and model; the booking is stored and the success page says so. */
    @Test
    public void testDriveIsBooked() {
        final TestDriveActivity a = testDrive();
        assertEquals("特斯拉", text(a, R.id.tv_brand));
        assertEquals("Model S", text(a, R.id.tv_series));
        assertEquals("北京", text(a, R.id.tv_city));
        assertEquals(fill(a), text(a, R.id.tv_datePicker));
        assertEquals("09:05", text(a, R.id.tv_time));
        click(a, R.id.deploy_layout);
        pick(1);
        assertEquals("75D", text(a, R.id.tv_Deploy));
        click(a, R.id.btn_ok);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DestineSuccessActivity.class.getName(), next.getComponent().getClassName());
        DestineSuccessActivity done = Robolectric.buildActivity(DestineSuccessActivity.class, next).setup().get();
        assertEquals("恭喜你!预约试驾成功", text(done, R.id.tv_text));
    }

    /** Checks, in the code's order: name, phone, date, time, then the address once pick-up is on. */
    @Test
    public void testDriveFormChecks() {
        TestDriveActivity a = testDrive();
        ((EditText) a.findViewById(R.id.nametext)).setText("");
        click(a, R.id.btn_ok);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.nametext)).setText("王先生");
        ((EditText) a.findViewById(R.id.edit_mobile)).setText("");
        click(a, R.id.btn_ok);
        assertEquals("请填写电话", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_mobile)).setText("13900000009");
        click(a, R.id.btn_ok);
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        fill(a);
        ((TextView) a.findViewById(R.id.tv_time)).setText("时间");
        click(a, R.id.btn_ok);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        fill(a);
        ((CheckBox) a.findViewById(R.id.mCheckBox)).setChecked(true);
        click(a, R.id.btn_ok);
        assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());
    }

    /** A city the chosen dealer is not in is refused with code 1001, and its data.message shows. */
    @Test
    public void testDriveRefusedForADealerOutsideTheCity() {
        final TestDriveActivity a = testDrive();
        fill(a);
        click(a, R.id.province_layout);
        pick(1);
        assertEquals("天津", text(a, R.id.tv_province));
        click(a, R.id.btn_ok);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "请选择经销商".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    /** A brand picked again unsets its series; a series picked again unsets its model and dealer (唐DM has none in 上海), so the booking goes without them. */
    @Test
    public void testDriveRePicksUnsetTheOldChoices() {
        final TestDriveActivity a = testDrive();
        fill(a);
        Tool.putValue(RuntimeEnvironment.getApplication(), "CityId", "3101");
        click(a, R.id.brand_layout);
        pick(1);
        assertEquals("比亚迪", text(a, R.id.tv_brand));
        assertEquals("", text(a, R.id.tv_series));
        click(a, R.id.btn_ok);
        waitToast("请选择车型");
        click(a, R.id.serive_layout);
        final ListView series = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mListView);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((CarSeriesList.DataBean) series.getAdapter().getItem(1)).getName().equals("唐DM");
            }
        });
        pick(1);
        assertEquals("", text(a, R.id.tv_Deploy));
        assertEquals("", text(a, R.id.tv_dealer));
        click(a, R.id.btn_ok);
        waitNext(a, DestineSuccessActivity.class);
    }

    private static final String APP = "com.zenlatro.diandong.app";

    private static <T extends Activity> T start(Class<T> c, Intent in) {
        return Robolectric.buildActivity(c, in.setClassName(APP, c.getName())).setup().get();
    }

    /** The next screen a finished click opened, checked to be {@code c}. */
    private static Intent next(Activity a, Class<?> c) {
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), in.getComponent().getClassName());
        return in;
    }

    /** Idles until the screen starts another one, and returns its intent. */
    private static Intent waitStarted(final Activity a) {
        final Intent[] in = new Intent[1];
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                in[0] = shadowOf(a).getNextStartedActivity();
                return in[0] != null;
            }
        });
        return in[0];
    }

    private static Intent waitNext(Activity a, Class<?> c) {
        Intent in = waitStarted(a);
        assertEquals(c.getName(), in.getComponent().getClassName());
        return in;
    }

    private static void waitText(final Activity a, final int id, final String value) {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(a, id).equals(value);
            }
        });
    }

    private static void waitToast(final String value) {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return value.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Shares through the panel the last click opened and waits for the platform's answer. */
    private static void share(String platform) {
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        panel.findViewById(platform.equals("QQ") ? R.id.share_qq : R.id.share_sina).performClick();
        waitToast(platform + " 分享成功啦");
    }

    /** Signs user 1 (电动小王, 13800000001) in through the app's own call, as PwLoginActivity stores it. */
    private static void login() {
        final Login[] out = new Login[1];
        NetworkHttpServer.getPwLogin("13800000001", "123456", "1", new ResultCallback<Login>() {
            public void onError(Request request, Exception e) {
            }

            public void onResponse(Login login) {
                out[0] = login;
            }
        });
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return out[0] != null;
            }
        });
        Tool.putValue(RuntimeEnvironment.getApplication(), "loginToken", out[0].getData().getToken());
        Tool.putValue(RuntimeEnvironment.getApplication(), "UserName", out[0].getData().getUser().getName());
        Tool.putValue(RuntimeEnvironment.getApplication(), "Mobile", "13800000001");
    }

    /** The model page of pzid once its offer, colours and model count have arrived. */
    private static BuyCarDetailActivity detail(String pzid) {
        final BuyCarDetailActivity a = start(BuyCarDetailActivity.class, new Intent().putExtra("pzid", pzid));
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(a, R.id.tv_car).endsWith("款有售") && text(a, R.id.color).equals("黑色")
                        && (text(a, R.id.tv_order_car).endsWith("元订车") || text(a, R.id.rule_price).endsWith("万元"));
            }
        });
        return a;
    }

    private static <F extends Fragment> F tab(final BuyCarDetailActivity a, int tab, final Class<F> c) {
        ((RadioGroup) a.findViewById(R.id.mRadioGroup)).check(tab);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f) && f.isVisible()) return c.cast(f);
        }
        throw new AssertionError(c.getSimpleName() + " not shown");
    }

    /** The 优惠 tab loads the deals page; index links stay in it, a deal opens DealsH5Acivity; the 活动 tab loads the index page. */
    @Test
    public void dealsTabRoutesLinks() {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.radio_deals);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) main.findViewById(R.id.mWebView);
        assertEquals("http://shop.example/activity/?fromApp=1", shadowOf(web).getLastLoadedUrl());
        String deal = TestSupport.link(shadowOf(web).getLastLoadedUrl(), "/activity/detail/\\d+");
        String index = TestSupport.link(shadowOf(web).getLastLoadedUrl(), "/activity/index/\\d+/");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, deal);
        assertEquals(deal, next(main, DealsH5Acivity.class).getStringExtra("url"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, index);
        assertEquals(index + "?fromApp=1", shadowOf(web).getLastLoadedUrl());
        ((RadioGroup) main.findViewById(R.id.mRadioGroup)).check(R.id.radio_weeb);
        assertEquals("http://shop.example/activity/index/1/?fromApp=1", shadowOf(web).getLastLoadedUrl());
    }

    /** A deal page routes a model link to the model page, news to its article, a brand to WebViewActivity, ignores a series, and shares. */
    @Test
    public void dealPageRoutesLinks() {
        String deal = TestSupport.link("http://shop.example/activity/?fromApp=1", "/activity/detail/\\d+");
        DealsH5Acivity a = start(DealsH5Acivity.class, new Intent().putExtra("url", deal));
        WebView web = (WebView) a.findViewById(R.id.html);
        String page = deal + "?fromApp=1";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, TestSupport.link(page, "&pzid=\\d+"));
        assertEquals("316", next(a, BuyCarDetailActivity.class).getStringExtra("pzid"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, TestSupport.link(page, "type=news&contentid=\\d+"));
        assertEquals("1", next(a, NewsDetailActivity.class).getStringExtra("id"));
        String brand = TestSupport.link(page, "/pinpai/\\d+");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, brand);
        assertEquals(brand + "?fromApp=1", next(a, WebViewActivity.class).getStringExtra("url"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, TestSupport.link(page, "/chexi/\\w+"));
        assertNull(shadowOf(a).getNextStartedActivity());
        click(a, R.id.img_share);
        share("QQ");
    }

    /** A deal link with a query gets the marker joined by "&"; the deal page loads the site root and an article of a
     *  type without its own screen in place, and starts no screen for them. */
    @Test
    public void dealPageLoadsRootAndOtherArticlesInPlace() {
        String deal = TestSupport.link("http://shop.example/activity/?fromApp=1", "/activity/detail/\\d+") + "?from=index";
        DealsH5Acivity a = start(DealsH5Acivity.class, new Intent().putExtra("url", deal));
        WebView web = (WebView) a.findViewById(R.id.html);
        assertEquals(deal + "&fromApp=1", shadowOf(web).getLastLoadedUrl());
        String root = "http://shop.example/", article = "http://www.stub.example/h5/news/39?type=c_pic&contentid=39";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, root);
        assertEquals(root + "?fromApp=1", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, article);
        assertEquals(article + "&fromApp=1", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The model page shows the promotion offer; the guide price opens its breakdown; share; a competitor opens its series; another model without promotion shows its subsidy price. */
    @Test
    public void modelPageShowsOfferAndSwitchesModel() {
        final BuyCarDetailActivity a = detail("316");
        assertEquals("5000.0元订车", text(a, R.id.tv_order_car));
        assertEquals(View.VISIBLE, a.findViewById(R.id.time_layout).getVisibility());
        assertEquals("Model S 限时订车", text(a, R.id.tv_activerule));
        assertEquals("￥85.9", text(a, R.id.rule_price));
        assertEquals("￥89.9", text(a, R.id.tv_guide));
        assertEquals("3款有售", text(a, R.id.tv_car));
        final ViewGroup countdown = (ViewGroup) a.findViewById(R.id.countDownTimer);
        TestSupport.waitFor(new Callable<Boolean>() { // reads as days, then hh:mm:ss
            public Boolean call() {
                return shown(countdown).matches("\\d+天\\d\\d:\\d\\d:\\d\\d");
            }
        });
        waitText(a, R.id.car_name, "特斯拉 Model S 2017年款P90D");
        click(a, R.id.tv_guide);
        assertEquals("http://car.shop.example/counter/fullcounter/316?fromApp=1", next(a, WebViewActivity.class).getStringExtra("url"));
        click(a, R.id.img_blue_share);
        share("SINA");
        final RecyclerView rivals = (RecyclerView) a.findViewById(R.id.mRecycerView);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rivals.getChildCount() > 0;
            }
        });
        rivals.getChildAt(0).findViewById(R.id.layout).performClick();
        Intent rival = next(a, FindCarDetailActivity.class);
        assertEquals("http://car.example/chexi/modelx/?fromApp=1", rival.getStringExtra("url"));
        assertEquals("特斯拉 Model X", rival.getStringExtra("name"));
        click(a, R.id.drawer_life);
        pick(1);
        waitText(a, R.id.tv_order_car, "我要预定");
        waitText(a, R.id.rule_price, "￥74.5万元");
    }

    /** The countdown's days and hh:mm:ss as shown. */
    private static String shown(ViewGroup countdown) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < countdown.getChildCount(); i++) shown.append(((TextView) countdown.getChildAt(i)).getText());
        return shown.toString();
    }

    /** Idles the main looper for {@code ms} of real time, while the countdown's thread ticks. */
    private static void idleFor(long ms) {
        final long end = System.currentTimeMillis() + ms;
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** A promotion's countdown stops at 00天00:00:00, and stops ticking once its page is closed. */
    @Test
    public void countdownStopsAtZeroAndWithItsPage() {
        ActivityController<BuyCarDetailActivity> page = Robolectric.buildActivity(BuyCarDetailActivity.class,
                new Intent().putExtra("pzid", "316").setClassName(APP, BuyCarDetailActivity.class.getName())).setup();
        waitText(page.get(), R.id.tv_order_car, "5000.0元订车");
        BuyCarTime countdown = (BuyCarTime) page.get().findViewById(R.id.countDownTimer);
        Tool.countdownTime(String.valueOf(System.currentTimeMillis() + 1500), countdown); // a promotion about to end
        idleFor(3500);
        assertEquals("00天00:00:00", shown(countdown));
        page.pause().stop().destroy();
        Tool.countdownTime(String.valueOf(System.currentTimeMillis() + 3600000), countdown);
        idleFor(2000); // a tick already on its way still lands
        String closed = shown(countdown);
        idleFor(2500);
        assertEquals(closed, shown(countdown));
    }

    /** Prices: a deposit below 1 reads "0元订车"; without promotion the subsidy of the stored city (北京 by default) is taken off. */
    @Test
    public void offerPricesFollowDepositAndCity() {
        assertEquals("0元订车", text(detail("330"), R.id.tv_order_car));
        assertEquals("￥13.4万元", text(detail("331"), R.id.rule_price));
        Tool.putValue(RuntimeEnvironment.getApplication(), "CityId", "3101");
        assertEquals("￥17.8万元", text(detail("331"), R.id.rule_price));
    }

    /** The colour and promotion pickers set the shown colour and rule. */
    @Test
    public void colourAndPromotionArePicked() {
        BuyCarDetailActivity a = detail("316");
        click(a, R.id.layout_color);
        pick(2);
        assertEquals("红色", text(a, R.id.color));
        click(a, R.id.activerule_layout);
        pick(0);
        assertEquals("Model S 限时订车", text(a, R.id.tv_activerule));
    }

    /** The detail, notice, parameter and deal-record tabs; deal records page forward and stop at page 1. */
    @Test
    public void modelTabs() {
        final BuyCarDetailActivity a = detail("316");
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.getSupportFragmentManager().getFragments().size() > 0;
            }
        });
        CarsDeatailFragment deatail = (CarsDeatailFragment) a.getSupportFragmentManager().getFragments().get(0);
        assertTrue(((TextView) deatail.getView().findViewById(R.id.tv_deatail)).getText().toString().startsWith("Model S是一款纯电动车型"));
        BuyCarNoticeFragment notice = tab(a, R.id.btn_notice, BuyCarNoticeFragment.class);
        assertEquals(3, ((LinearLayout) notice.getView().findViewById(R.id.notice_list)).getChildCount());
        Fragment parameters = tab(a, R.id.btn_parameter, BuyCarParameterFragment.class);
        assertEquals(14, ((RecyclerView) parameters.getView().findViewById(R.id.mRecycerView)).getAdapter().getItemCount());
        parameters.getView().findViewById(R.id.image_more).performClick();
        next(a, ParameterActivity.class);
        final BuyCarTransactionFragment deals = tab(a, R.id.btn_transaction, BuyCarTransactionFragment.class);
        final View page = deals.getView();
        waitText(a, R.id.tv_item, "1");
        assertTrue(text(a, R.id.btn_transaction).equals("成交" + "(" + text(a, R.id.tv_num).substring(1) + ")"));
        page.findViewById(R.id.right_back).performClick();
        waitText(a, R.id.tv_item, "2");
        page.findViewById(R.id.left_back).performClick();
        waitText(a, R.id.tv_item, "1");
        page.findViewById(R.id.left_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(a, R.id.tv_item));
    }

    /** The photo tab's covers open the gallery on their category. */
    @Test
    public void photoTabOpensGallery() {
        final BuyCarDetailActivity a = detail("316");
        tab(a, R.id.btn_image, BuyCarImageFragment.class);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                a.findViewById(R.id.img_space).performClick();
                Intent in = shadowOf(a).getNextStartedActivity();
                return in != null && "316".equals(in.getStringExtra("pzid"));
            }
        });
        a.findViewById(R.id.image_more).performClick();
        Intent in = next(a, PicturesActivty.class);
        assertEquals(1, in.getIntExtra("type", 0));
        assertEquals("11", in.getStringExtra("cxid"));
    }

    /** The phone button dials the service number; the QQ button opens a chat with the service QQ, or says so when no QQ app takes it. */
    @Test
    public void contactService() {
        final BuyCarDetailActivity a = detail("316");
        click(a, R.id.tv_tel);
        Intent call = waitStarted(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000123456", call.getDataString());
        click(a, R.id.tv_qq);
        assertTrue(waitStarted(a).getDataString().contains("uin=800012345"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(a, R.id.tv_qq);
        waitToast("抱歉，联系客服出现了错误~. error:-1");
    }

    /** The reminder form shows the model and colour, and its button opens the confirmation. */
    @Test
    public void priceDropReminder() {
        BuyCarDetailActivity a = detail("316");
        click(a, R.id.reduction_layout);
        Intent in = next(a, SetRemindersActivity.class);
        assertEquals("黑色", in.getStringExtra("clorname"));
        assertEquals("000000", in.getStringExtra("value"));
        SetRemindersActivity form = start(SetRemindersActivity.class, in);
        assertEquals(text(a, R.id.car_name), text(form, R.id.car_type));
        click(form, R.id.setbtn);
        RemindSuccessActivity done = start(RemindSuccessActivity.class, next(form, RemindSuccessActivity.class));
        ShadowLooper.idleMainLooper();
        assertTrue(done.findViewById(R.id.toptext).getWidth() > 0); // the title shows beside 返回
    }

    /** Entry: the test-drive button hands the model's brand, series and model on. */
    @Test
    public void testDriveOpensFromModelPage() {
        BuyCarDetailActivity a = detail("316");
        click(a, R.id.tv_test_drive);
        Intent in = next(a, TestDriveActivity.class);
        assertEquals("1", in.getStringExtra("ppid"));
        assertEquals("11", in.getStringExtra("cxid"));
        assertEquals("316", in.getStringExtra("pzid"));
    }

    /** A model without promotion is reserved through DestineActivty; before the colours arrive the order button refuses. */
    @Test
    public void reservationWithoutPromotion() throws InterruptedException {
        // The model's details arrive before its colours (two replies later): the order button is tapped in between.
        BuyCarDetailActivity early = Robolectric.buildActivity(BuyCarDetailActivity.class,
                new Intent().putExtra("pzid", "317").setClassName(APP, BuyCarDetailActivity.class.getName())).create().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (text(early, R.id.car_name).isEmpty()) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        click(early, R.id.tv_order_car);
        assertEquals("请选择车型颜色", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(early).getNextStartedActivity());

        BuyCarDetailActivity a = detail("317");
        assertEquals("我要预定", text(a, R.id.tv_order_car));
        click(a, R.id.tv_order_car);
        final DestineActivty form = start(DestineActivty.class, next(a, DestineActivty.class));
        ((EditText) form.findViewById(R.id.nametext)).setText("李女士");
        ((EditText) form.findViewById(R.id.edit_mobile)).setText("13900000008");
        click(form, R.id.btn_ok);
        Intent done = waitNext(form, DestineSuccessActivity.class);
        assertEquals("1", done.getStringExtra("type"));
        assertTrue(form.isFinishing());
        assertEquals("恭喜你!预订成功", text(start(DestineSuccessActivity.class, done), R.id.tv_text));
    }

    /** A reservation the server refuses (no name) shows its message, a failed request the network message; both close the loading dialog. */
    @Test
    public void refusedOrFailedReservationClosesItsDialog() {
        DestineActivty form = start(DestineActivty.class, new Intent().putExtra("cxid", "11").putExtra("pzid", "317").putExtra("value", "000000"));
        ((EditText) form.findViewById(R.id.nametext)).setText("");
        ((EditText) form.findViewById(R.id.edit_mobile)).setText("13900000008");
        click(form, R.id.btn_ok);
        waitToast("请填写姓名");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.serverDown(true);
        try {
            ((EditText) form.findViewById(R.id.nametext)).setText("李女士");
            click(form, R.id.btn_ok);
            waitToast(form.getString(R.string.isnetwork));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            TestSupport.serverDown(false);
        }
        assertFalse(form.isFinishing());
    }

    /** Ordering a promoted car needs a login: logged out it goes to LoginActivity with the order's extras (the colour by its id). */
    @Test
    public void orderingLoggedOutGoesToLogin() {
        Tool.RemoveValue(RuntimeEnvironment.getApplication(), "loginToken");
        BuyCarDetailActivity a = detail("316");
        click(a, R.id.tv_order_car);
        Intent in = next(a, LoginActivity.class);
        assertEquals("316", in.getStringExtra("pzid"));
        assertEquals("5000", in.getStringExtra("money"));
        assertEquals("1", in.getStringExtra("colored")); // 黑色's cid
    }

    /** Orders Model S through the model page and CmOrderActivity (with the user's voucher) and returns the pay screen. */
    private static ApplayMethodActivity order(boolean voucher) {
        login();
        BuyCarDetailActivity a = detail("316");
        click(a, R.id.tv_order_car);
        Intent in = next(a, CmOrderActivity.class);
        assertEquals("1", in.getStringExtra("prid"));
        final CmOrderActivity order = start(CmOrderActivity.class, in);
        assertEquals("5000元", text(order, R.id.tv_money));
        assertEquals("电动小王", text(order, R.id.nametext));
        final ListView vouchers = (ListView) order.findViewById(R.id.mListView);
        if (voucher) {
            TestSupport.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return vouchers.getAdapter().getCount() > 0;
                }
            });
            vouchers.performItemClick(null, 0, 0);
        }
        click(order, R.id.btn_ok);
        Intent pay = waitNext(order, ApplayMethodActivity.class);
        assertEquals("5000", pay.getStringExtra("dingjin"));
        assertEquals("电动小王", pay.getStringExtra("name"));
        return start(ApplayMethodActivity.class, pay);
    }

    /** The order is created and paid with Alipay; the stand-in answers unpaid, so "支付失败" shows. */
    @Test
    public void orderAndUnpaidAlipay() {
        ApplayMethodActivity pay = order(true);
        assertEquals("5000元", text(pay, R.id.ordermoney));
        click(pay, R.id.zhifubaopay);
        waitToast("支付失败");
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    /** Alipay answering paid, in the tests alone (the billing stand-in always answers unpaid). */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        protected String pay(String orderInfo, boolean showLoading) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
    }

    /** With Alipay answering paid (a test shadow) the order leads to the receipt, which opens the order details. */
    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
    public void paidAlipayShowsReceiptAndOrder() {
        ApplayMethodActivity pay = order(false);
        click(pay, R.id.zhifubaopay);
        Intent in = waitNext(pay, PaySuccessPageActivty.class);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        PaySuccessPageActivty receipt = start(PaySuccessPageActivty.class, in);
        assertEquals(in.getStringExtra("oid"), text(receipt, R.id.ordernumber));
        click(receipt, R.id.orderdetails);
        assertEquals(in.getStringExtra("oid"), waitNext(receipt, OrderXiangqingActivity.class).getStringExtra("oid"));
        click(receipt, R.id.complete);
        assertTrue(receipt.isFinishing());
        assertTrue(pay.isFinishing());
        assertTrue(CmOrderActivity.activity.isFinishing());
    }

    /** WeChat answering paid (the test turns the stand-in's unpaid answer into a paid one) reaches the receipt through WXPayEntryActivity's broadcast. */
    @Test
    public void paidWeChatShowsReceipt() {
        final ApplayMethodActivity pay = order(false);
        click(pay, R.id.weixinpay);
        final Intent[] wx = new Intent[1];
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                wx[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return wx[0] != null;
            }
        });
        wx[0].putExtra("_wxapi_baseresp_errcode", 0);
        Robolectric.buildActivity(WXPayEntryActivity.class, wx[0]).setup();
        waitNext(pay, PaySuccessPageActivty.class);
    }

    /** WeChat's unpaid answer (the stand-in's) reaches WXPayEntryActivity, which announces nothing: no receipt. */
    @Test
    public void unpaidWeChatShowsNoReceipt() {
        final ApplayMethodActivity pay = order(false);
        click(pay, R.id.weixinpay);
        final Intent[] wx = new Intent[1];
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                wx[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return wx[0] != null;
            }
        });
        assertEquals(WXPayEntryActivity.class.getName(), wx[0].getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, wx[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(pay).getNextStartedActivity());
    }
}
