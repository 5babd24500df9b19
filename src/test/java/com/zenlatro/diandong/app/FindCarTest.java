/*
 * Robolectric tests for the car-finding screens: the portal fragment inside MainActivity, the
 * series activity with its tab fragments, the picture gallery, the two search screens and the city
 * picker. Most tests hand a URL to a web view's client the way a tap in the page would, then take
 * the next started intent from the application shadow to see which screen the link reached and
 * with which extras. Started activities queue up on the application, so each test consumes or
 * drains every intent it causes before asserting that nothing else started. The city values go
 * into Tool storage before MainActivity is built, so the portal reads them on its first load.
 */
package com.zenlatro.diandong.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenlatro.diandong.app.bean.CityListBean;
import com.zenlatro.diandong.app.ui.activity.BuyCarDetailActivity;
import com.zenlatro.diandong.app.ui.activity.CityActivity;
import com.zenlatro.diandong.app.ui.activity.FindCarDetailActivity;
import com.zenlatro.diandong.app.ui.activity.ForumPostsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.MainActivity;
import com.zenlatro.diandong.app.ui.activity.NewsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.PicturesActivty;
import com.zenlatro.diandong.app.ui.activity.ReviewsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.SearchActivity;
import com.zenlatro.diandong.app.ui.activity.SearchH5Activity;
import com.zenlatro.diandong.app.ui.activity.VideoDetailActivity;
import com.zenlatro.diandong.app.ui.activity.WebViewActivity;
import com.zenlatro.diandong.app.ui.fragment.FindCarFragment;
import com.zenlatro.diandong.app.util.Tool;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/** The car portal, the series page and its tabs, the photo gallery, search, the city picker. */
@RunWith(RobolectricTestRunner.class)
public class FindCarTest {
    /**
     * Already carries a query, so the series page adds "&fromApp=1" to it rather than
     * "?fromApp=1", as the asserts on the overview's loaded URL expect.
     */
    private static final String SERIES_URL = "http://car.portal.example/chexi/models?fromApp=1";

    /**
     * Runs once for the whole class, before any test, so every page, link lookup and network call
     * below has TestSupport's server to reach.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    /**
     * The application shadow collects every activity start and popup from any activity, which is
     * why the helpers read it instead of one activity's shadow.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits for the next activity the app starts (failing after ~10 s) and returns its intent. */
    private static Intent started(Class<? extends Activity> expected) {
        // A one-slot array lets the anonymous Callable hand back what it found, because a local
        // captured by an inner class cannot be reassigned.
        final Intent[] next = new Intent[1];
        // Each poll takes, and so removes, the next queued start; the loop ends on the first
        // non-null intent, which is kept for the class check and returned.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(app()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        // Compares class names only, so a wrong target fails here with both names shown; the
        // extras are left to the caller.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Hands a link to the web view's client, as a tap in the page would. */
    private static void tap(WebView web, String url) {
        // True means the client took the link itself, either starting a screen or loading a
        // rewritten URL, instead of letting the web view load it unchanged.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
    }

    /** Taps the first link of the page the web view shows (as the server serves it) that ends in a match of {@code regex}. */
    private static String tapLink(WebView web, String regex) {
        // The link is picked from the page served for the web view's last loaded URL, so each tap
        // uses a link that page really contains.
        String link = TestSupport.link(shadowOf(web).getLastLoadedUrl(), regex);
        tap(web, link);
        return link;
    }

    private static WebView web(View root) {
        return (WebView) root.findViewById(R.id.mWebView);
    }

    private static String cookie(String url) {
        // CookieManager joins the cookies for the URL as "name=value; name=value", which is the
        // form the asserts compare against.
        return CookieManager.getInstance().getCookie(url);
    }

    private static FindCarFragment openPortal() {
        // Province, city and city id must be stored before MainActivity is built; with 南京 and 3201
        // the portal's cookie reads "cityName=南京; cityId=3201".
        Tool.putValue(app(), "mProvince", "江苏");
        Tool.putValue(app(), "mCity", "南京");
        Tool.putValue(app(), "CityId", "3201");
        // setup() takes the activity through create, start and resume, so the tab buttons exist
        // and respond to clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_findcar).performClick();
        // Running the posted main-thread work commits the tab switch, so the fragment exists and
        // has its view before the loop searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app()).getNextStartedActivity() != null) ; // the home tab's permission request
        // Returns the first FindCarFragment the manager holds; the tab must have added one, or the
        // test fails with the message below.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindCarFragment) return (FindCarFragment) f;
        }
        throw new AssertionError("the 找车 tab shows no FindCarFragment");
    }

    private static FindCarDetailActivity openSeries() {
        // The extras match the ones the portal passes when it opens a series: the page url, cxid,
        // name and the stored city values.
        Intent intent = new Intent(app(), FindCarDetailActivity.class).putExtra("url", SERIES_URL).putExtra("cxid", "11")
                .putExtra("name", "特斯拉 Model S").putExtra("mProvince", "江苏").putExtra("mCity", "南京").putExtra("CityId", "3201");
        return Robolectric.buildActivity(FindCarDetailActivity.class, intent).setup().get();
    }

    /** Checks a tab of the series page and returns the web view of the fragment it shows. */
    private static WebView tab(FindCarDetailActivity series, int tabId) {
        ((RadioButton) series.findViewById(tabId)).setChecked(true);
        // Checking the radio button only posts the fragment switch; idling commits it before the
        // search for the shown tab.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : series.getSupportFragmentManager().getFragments()) {
            // The shown tab is the first fragment that is visible and not hidden; its root view
            // holds the web view the caller inspects.
            if (f.isVisible() && !f.isHidden()) return web(f.getView());
        }
        throw new AssertionError("no tab shown");
    }

    /**
     * The portal loads its page with "?fromApp=1" and puts the stored city into cookies; a series
     * slug link opens the series screen with the cxid and name looked up for it plus the stored
     * city.
     */
    @Test
    public void portalLoadsWithTheStoredCityAndOpensASeriesBySlug() {
        FindCarFragment portal = openPortal();
        WebView web = web(portal.getView());
        assertEquals("http://car.portal.example/?fromApp=1", shadowOf(web).getLastLoadedUrl());
        assertEquals("cityName=南京; cityId=3201", cookie("http://car.portal.example/?fromApp=1"));

        tapLink(web, "/chexi/\\w+");
        Intent series = started(FindCarDetailActivity.class);
        assertEquals("11", series.getStringExtra("cxid"));
        assertEquals("特斯拉 Model S", series.getStringExtra("name"));
        assertEquals(SERIES_URL, series.getStringExtra("url"));
        assertEquals("3201", series.getStringExtra("CityId"));
        assertEquals("南京", series.getStringExtra("mCity"));

        // The search icon and the city label each open their own screen, and the picker receives
        // the stored province.
        portal.getView().findViewById(R.id.img_blue_share).performClick();
        started(SearchActivity.class);
        portal.getView().findViewById(R.id.tv_city).performClick();
        assertEquals("江苏", started(CityActivity.class).getStringExtra("mProvince"));
    }

    /**
     * Brand links open in a plain web screen with "?fromApp=1" appended, model (pzid) links open
     * the buy screen, news and video links open their detail screens, and any other link loads in
     * place.
     */
    @Test
    public void portalRoutesItsLinks() {
        WebView web = web(openPortal().getView());
        String brand = tapLink(web, "/pinpai/\\d+");
        assertEquals(brand + "?fromApp=1", started(WebViewActivity.class).getStringExtra("url"));
        tapLink(web, "&pzid=\\d+");
        assertEquals("316", started(BuyCarDetailActivity.class).getStringExtra("pzid"));
        tapLink(web, "type=news&contentid=\\d+");
        assertEquals("1", started(NewsDetailActivity.class).getStringExtra("id"));
        tapLink(web, "type=video&contentid=\\d+");
        assertEquals("18", started(VideoDetailActivity.class).getStringExtra("id"));
        String other = tapLink(web, "/licence/");
        // A link with no route of its own stays in the portal: the web view loads it with the flag
        // appended.
        assertEquals(other + "?fromApp=1", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * A slug the lookup cannot resolve must start nothing, even after delayed main-thread tasks
     * run and after 1.5 s of wall-clock time in which a background reply could arrive.
     */
    @Test
    public void unknownSlugOpensNothing() {
        WebView web = web(openPortal().getView());
        tap(web, "http://car.portal.example/chexi/nosuchcar");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        final long end = System.currentTimeMillis() + 1500;
        // waitFor serves only as a polling sleep here, ending once the deadline has passed; the
        // only check is that no start is queued afterwards.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /**
     * A city chosen in the picker and returned to the main activity changes the portal's city
     * label and rewrites its cookies, e.g. 苏州 gives "cityName=苏州; cityId=3205".
     */
    @Test
    public void cityChosenFromThePortalUpdatesItsLabelAndCookies() {
        FindCarFragment portal = openPortal();
        FragmentActivity main = portal.getActivity();
        portal.getView().findViewById(R.id.tv_city).performClick();
        Intent request = started(CityActivity.class);
        // The picker is built from the very intent the portal sent, so it starts with the extras
        // the portal passed.
        CityActivity city = Robolectric.buildActivity(CityActivity.class, request).setup().get();
        pickCity(city, "江苏", "苏州");

        // Delivers the picker's result code and intent to the activity that started it, as the
        // framework does when the picker closes.
        shadowOf(main).receiveResult(request, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("苏州", ((TextView) portal.getView().findViewById(R.id.tv_city)).getText().toString());
        assertEquals("cityName=苏州; cityId=3205", cookie("http://car.portal.example/?fromApp=1"));
    }

    /** Taps a province in the left list, then a city in the popup it opens. */
    private static void pickCity(CityActivity city, String province, String name) {
        // The left list holds CityListBean provinces; the scan has no bound, so a province missing
        // from the list ends in the adapter's out-of-range error.
        ListView left = (ListView) city.findViewById(R.id.left_listView);
        int p = 0;
        while (!((CityListBean) left.getAdapter().getItem(p)).getKey().equals(province)) p++;
        // Clicks with the position used as the id too; in return the picker shows a popup listing
        // that province's cities.
        left.performItemClick(null, p, p);
        // The popup is taken from the application shadow, so it is the most recent popup any
        // activity showed.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertEquals("选择城市", ((TextView) popup.getContentView().findViewById(R.id.tv_title)).getText().toString());
        ListView cities = (ListView) popup.getContentView().findViewById(R.id.mListView);
        int c = 0;
        while (!((CityListBean.ArrBean) cities.getAdapter().getItem(c)).getKey().equals(name)) c++;
        // The city scan has no bound either; the chosen city ends the picker, which the finishing
        // check confirms.
        cities.performItemClick(null, c, c);
        assertTrue(city.isFinishing());
    }

    /**
     * The picker lists provinces in a fixed order beginning 安徽, 澳门, 北京, marks exactly one (the
     * province passed in), shows the passed city, and returns the chosen city's province, name and
     * id.
     */
    @Test
    public void cityPickerSortsProvincesMarksTheCurrentOneAndGivesBackTheChoice() {
        Intent intent = new Intent(app(), CityActivity.class).putExtra("mProvince", "江苏").putExtra("mCity", "南京").putExtra("CityId", "3201");
        CityActivity city = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
        ListView left = (ListView) city.findViewById(R.id.left_listView);
        assertEquals("安徽", ((CityListBean) left.getAdapter().getItem(0)).getKey());
        assertEquals("澳门", ((CityListBean) left.getAdapter().getItem(1)).getKey());
        assertEquals("北京", ((CityListBean) left.getAdapter().getItem(2)).getKey());
        // Counting every marked row proves the mark is unique, not merely present on 江苏.
        int marked = 0;
        for (int i = 0; i < left.getAdapter().getCount(); i++) {
            CityListBean p = (CityListBean) left.getAdapter().getItem(i);
            if (p.isMark()) {
                marked++;
                assertEquals("江苏", p.getKey());
            }
        }
        assertEquals(1, marked);
        assertEquals("南京", ((TextView) city.findViewById(R.id.tv_city)).getText().toString());

        pickCity(city, "广东", "深圳");
        Intent result = shadowOf(city).getResultIntent();
        assertEquals("深圳", result.getStringExtra("mCity"));
        assertEquals("广东", result.getStringExtra("mProvince"));
        assertEquals("4403", result.getStringExtra("CityId"));

        // A second picker left with its back button still returns the city it was given (3201) and
        // finishes.
        CityActivity back = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
        back.findViewById(R.id.mBack).performClick();
        assertEquals("3201", shadowOf(back).getResultIntent().getStringExtra("CityId"));
        assertTrue(back.isFinishing());
    }

    /**
     * The series page shows its name, loads the url with "&fromApp=1", shares through a popup,
     * opens subsidy links in a new screen, and reloads with new city cookies after a city is
     * chosen.
     */
    @Test
    public void seriesPageLoadsTheOverviewSharesAndReloadsForANewCity() {
        FindCarDetailActivity series = openSeries();
        assertEquals("特斯拉 Model S", ((TextView) series.findViewById(R.id.tv_title)).getText().toString());
        WebView web = web(series.getWindow().getDecorView());
        // The cookie lookup uses the same URL the web view loaded, so it sees exactly the cookies
        // that page is sent.
        assertEquals(SERIES_URL + "&fromApp=1", shadowOf(web).getLastLoadedUrl());
        assertEquals("cityName=南京; cityId=3201", cookie(SERIES_URL + "&fromApp=1"));

        series.findViewById(R.id.img_blue_share).performClick();
        PopupWindow share = shadowOf(app()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        assertNotNull(share.getContentView().findViewById(R.id.share_weixin));

        // Built from the series page's content, so the subsidy link matches what that page really
        // offers.
        String subsidy = TestSupport.link(SERIES_URL, "/subsidy/11");
        tap(web, subsidy); // opens a new page, and the overview stays
        assertEquals(subsidy + "?fromApp=1", started(WebViewActivity.class).getStringExtra("url"));
        // A city link opens the picker with the current city id and leaves the overview's loaded
        // URL unchanged.
        tap(web, TestSupport.link(SERIES_URL, "/city/"));
        Intent request = started(CityActivity.class);
        assertEquals(SERIES_URL + "&fromApp=1", shadowOf(web).getLastLoadedUrl());
        assertEquals("3201", request.getStringExtra("CityId"));
        CityActivity city = Robolectric.buildActivity(CityActivity.class, request).setup().get();
        pickCity(city, "江苏", "苏州");
        shadowOf(series).receiveResult(request, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        // After the result the cookies carry the new city while the loaded URL stays the same: the
        // page reloads under the new cookies rather than moving to another address.
        assertEquals("cityName=苏州; cityId=3205", cookie(SERIES_URL + "&fromApp=1"));
        assertEquals(SERIES_URL + "&fromApp=1", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Road-test, forum thread, picture and competitor-series links on the overview each open their
     * own screen.
     */
    @Test
    public void seriesOverviewRoutesItsLinks() {
        WebView web = web(openSeries().getWindow().getDecorView());
        tapLink(web, "type=roadtest&contentid=\\d+");
        assertEquals("30", started(ReviewsDetailActivity.class).getStringExtra("id"));
        tapLink(web, "&tid=\\d+");
        assertEquals("101", started(ForumPostsDetailActivity.class).getStringExtra("tid"));
        tapLink(web, "&cxid=11&pzid=\\d+");
        Intent pictures = started(PicturesActivty.class); // alone, though the last parameter is pzid
        assertEquals("316", pictures.getStringExtra("pzid"));
        assertEquals(1, pictures.getIntExtra("type", 0));
        // A pzid link could also match the buy-screen route; this proves the tap started only the
        // gallery.
        assertNull(shadowOf(app()).getNextStartedActivity());
        tapLink(web, "/chexi/\\w+"); // a competitor
        assertEquals("特斯拉 Model X", started(FindCarDetailActivity.class).getStringExtra("name"));
    }

    /**
     * Each content tab loads its own page for cxid 11 with "?fromApp=1" and routes news,
     * road-test, video and thread links the way the overview does.
     */
    @Test
    public void seriesContentTabsLoadTheirPagesAndRouteLinks() {
        FindCarDetailActivity series = openSeries();
        WebView articles = tab(series, R.id.tab_wenzhang);
        assertEquals("http://car.app-site.example/chexi/wenzhang/11?fromApp=1", shadowOf(articles).getLastLoadedUrl());
        tapLink(articles, "type=news&contentid=\\d+");
        assertEquals("1", started(NewsDetailActivity.class).getStringExtra("id"));

        // The reviews tab loads from a different host than the articles tab; both asserts fix the
        // exact address.
        WebView reviews = tab(series, R.id.tab_pingce);
        assertEquals("http://car.autosite.example/chexi/pingce/11?fromApp=1", shadowOf(reviews).getLastLoadedUrl());
        tapLink(reviews, "type=roadtest&contentid=\\d+");
        assertEquals("30", started(ReviewsDetailActivity.class).getStringExtra("id"));

        assertEquals("http://car.autosite.example/chexi/shipin/11?fromApp=1", shadowOf(tab(series, R.id.tab_shipin)).getLastLoadedUrl());
        WebView owners = tab(series, R.id.tab_koubei);
        assertEquals("http://car.autosite.example/chexi/pinglun/11?fromApp=1", shadowOf(owners).getLastLoadedUrl());
        tapLink(owners, "type=video&contentid=\\d+"); // the article of an owner's comment
        assertEquals("18", started(VideoDetailActivity.class).getStringExtra("id"));

        WebView forum = tab(series, R.id.tab_luntan);
        assertEquals("http://car.autosite.example/chexi/bbs/11?fromApp=1", shadowOf(forum).getLastLoadedUrl());
        tapLink(forum, "&tid=\\d+");
        assertEquals("101", started(ForumPostsDetailActivity.class).getStringExtra("tid"));
    }

    /**
     * The picture tab opens the gallery with cxid and pzid and loads series links in place; the
     * configuration tab opens the buy screen for a model.
     */
    @Test
    public void seriesPictureAndConfigurationTabsOpenTheGalleryAndModels() {
        FindCarDetailActivity series = openSeries();
        WebView pictures = tab(series, R.id.tab_tupian);
        assertEquals("http://car.autosite.example/chexi/tupian/11?fromApp=1", shadowOf(pictures).getLastLoadedUrl());
        tapLink(pictures, "&cxid=\\d+&pzid=\\d+");
        Intent gallery = started(PicturesActivty.class);
        assertEquals("11", gallery.getStringExtra("cxid"));
        assertEquals("316", gallery.getStringExtra("pzid"));
        String overview = tapLink(pictures, "/chexi/\\w+");
        assertEquals(overview + "?fromApp=1", shadowOf(pictures).getLastLoadedUrl());

        WebView config = tab(series, R.id.tab_peizhi);
        assertEquals("http://car.autosite.example/duibi/chexi/11?fromApp=1", shadowOf(config).getLastLoadedUrl());
        tapLink(config, "&pzid=318");
        assertEquals("318", started(BuyCarDetailActivity.class).getStringExtra("pzid"));
    }

    /**
     * Built with type 1, the gallery shows its tab labels, two photos with a "/2" counter, the
     * model title and the promotion; the third tab shows one photo; the title opens a model
     * picker; the promotion opens the buy screen.
     */
    @Test
    public void galleryShowsTabsPhotosModelTitleAndPromotion() {
        Intent intent = new Intent(app(), PicturesActivty.class).putExtra("cxid", "11").putExtra("pzid", "316").putExtra("type", 1);
        final PicturesActivty gallery = Robolectric.buildActivity(PicturesActivty.class, intent).setup().get();
        final TextView title = (TextView) gallery.findViewById(R.id.toptext);
        // The photos, title and promotion arrive on separate replies, so the wait holds until all
        // three have filled their views.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ViewPager pager = (ViewPager) gallery.findViewById(R.id.mViewPager);
                return pager != null && pager.getAdapter() != null && title.getText().toString().contains("年款")
                        && ((TextView) gallery.findViewById(R.id.tv_name)).getText().length() > 0;
            }
        });
        assertEquals("外观", ((RadioButton) gallery.findViewById(R.id.waiguan)).getText().toString());
        assertEquals("充电", ((RadioButton) gallery.findViewById(R.id.guanfang)).getText().toString());
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.mViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("/2", ((TextView) pager.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("2017年款P90D纯电动", title.getText().toString());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.bottom_layout).getVisibility());
        assertEquals("Model S 限时订车", ((TextView) gallery.findViewById(R.id.tv_name)).getText().toString());

        ((RadioButton) gallery.findViewById(R.id.kongjian)).setChecked(true); // the third tab, 细节: one photo
        // Tabs are fragments with a "show_type" argument; the wait looks for the shown one with
        // type "3" and its pager holding exactly one photo.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
                    if (!f.isHidden() && f.getArguments().getString("show_type").equals("3")) {
                        ViewPager pager = (ViewPager) f.getView().findViewById(R.id.mViewPager);
                        return pager.getAdapter() != null && pager.getAdapter().getCount() == 1;
                    }
                }
                return false;
            }
        });

        // Picking row 1 of the model popup retitles the gallery with that model and closes the
        // popup.
        title.performClick();
        PopupWindow picker = shadowOf(app()).getLatestPopupWindow();
        assertEquals("选择车型", ((TextView) picker.getContentView().findViewById(R.id.tv_title)).getText().toString());
        ((ListView) picker.getContentView().findViewById(R.id.mListView)).performItemClick(null, 1, 1);
        assertEquals("2017年款75D纯电动", title.getText().toString());
        assertFalse(picker.isShowing());

        gallery.findViewById(R.id.special_offer).performClick();
        Intent buy = started(BuyCarDetailActivity.class);
        assertEquals("316", buy.getStringExtra("pzid"));
        assertEquals("11", buy.getStringExtra("cxid"));
    }

    /** From a feed picture row (no type): the first tab's photos show; a gallery closed before its photos arrive, or tapped while its photo index failed, keeps going. */
    @Test
    public void galleryWithoutTypeShowsTheFirstTabAndOutlivesEarlyClosingAndTaps() throws InterruptedException {
        Intent intent = new Intent(app(), PicturesActivty.class).putExtra("cxid", "11").putExtra("pzid", "316");
        final PicturesActivty gallery = Robolectric.buildActivity(PicturesActivty.class, intent).setup().get();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ViewPager pager = (ViewPager) gallery.findViewById(R.id.mViewPager);
                return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 2;
            }
        });

        // create() alone does not start the activity, so the photo request is not yet sent when
        // the index arrives.
        ActivityController<PicturesActivty> closing = Robolectric.buildActivity(PicturesActivty.class, intent).create();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The main looper's tasks run one at a time, sleeping when it is idle, until the photo
        // index reply adds the tab fragments.
        while (closing.get().getSupportFragmentManager().getFragments().isEmpty()) { // the photo index arrives
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        closing.start(); // the first tab's photos are asked for
        final ViewPager pager = (ViewPager) closing.get().findViewById(R.id.mViewPager);
        // Right after start the photo reply has not arrived, so destroying the activity now leaves
        // that reply on its way.
        assertNull(pager.getAdapter());
        closing.pause().stop().destroy();
        // The late reply still fills the destroyed gallery's pager, and the test expects it to do
        // so without a crash.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });

        // With the server down the photo index fails, so tapping a tab finds no fragment to show;
        // the finally block restores the server for later tests.
        TestSupport.serverDown(true);
        try {
            PicturesActivty down = Robolectric.buildActivity(PicturesActivty.class, intent).setup().get();
            ((RadioButton) down.findViewById(R.id.kongjian)).setChecked(true);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(down.getSupportFragmentManager().getFragments().isEmpty());
        } finally {
            TestSupport.serverDown(false);
        }
    }

    /**
     * Hot words load into the grid and open results for that word; typing hides the hot-word
     * layout and fills suggestions; a suggestion or the keyboard's search action opens results for
     * that text.
     */
    @Test
    public void searchShowsHotWordsSuggestsWhileTypingAndOpensResults() {
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final GridView hot = (GridView) search.findViewById(R.id.gridview);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hot.getAdapter() != null;
            }
        });
        assertEquals("特斯拉", hot.getAdapter().getItem(0));
        hot.performItemClick(null, 0, 0);
        assertEquals("http://search.diandong.com/zonghe/?words=特斯拉&fromApp=1", started(SearchH5Activity.class).getStringExtra("url"));

        EditText box = (EditText) search.findViewById(R.id.edit_seach);
        final ListView suggestions = (ListView) search.findViewById(R.id.mListView);
        box.setText("model");
        assertEquals(View.GONE, search.findViewById(R.id.layout).getVisibility());
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return suggestions.getAdapter().getCount() > 1;
            }
        });
        // Builds the row view straight from the adapter, so no layout pass is needed to read the
        // suggestion's name.
        assertEquals("Model X", ((TextView) suggestions.getAdapter().getView(1, null, suggestions).findViewById(R.id.tv_name)).getText().toString());
        suggestions.performItemClick(null, 1, 1);
        assertEquals("http://search.diandong.com/zonghe/?words=Model X&fromApp=1", started(SearchH5Activity.class).getStringExtra("url"));

        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("http://search.diandong.com/zonghe/?words=model&fromApp=1", started(SearchH5Activity.class).getStringExtra("url"));
    }

    /**
     * Emptying the box clears the suggestions at once and brings back the hot-word layout.
     */
    @Test
    public void emptySearchBoxShowsTheHotWordsAgain() {
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.edit_seach);
        final ListView suggestions = (ListView) search.findViewById(R.id.mListView);
        box.setText("比亚迪");
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return suggestions.getAdapter().getCount() > 0;
            }
        });
        box.setText("");
        assertEquals(0, suggestions.getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout).getVisibility());
    }

    /**
     * Result pages send series, video and model links to their screens, load hot-word searches in
     * place without changes, and the back key walks back through the web history instead of
     * closing the screen.
     */
    @Test
    public void searchResultsRouteLinksAndBackWalksTheHistory() {
        String start = "http://search.diandong.com/zonghe/?words=秦&fromApp=1";
        SearchH5Activity results = Robolectric.buildActivity(SearchH5Activity.class,
                new Intent(app(), SearchH5Activity.class).putExtra("url", start)).setup().get();
        WebView web = (WebView) results.findViewById(R.id.html);
        assertEquals(start, shadowOf(web).getLastLoadedUrl());

        tapLink(web, "/chexi/\\w+");
        Intent series = started(FindCarDetailActivity.class);
        assertEquals("21", series.getStringExtra("cxid"));
        assertEquals("比亚迪 秦EV", series.getStringExtra("name"));
        tapLink(web, "type=video&contentid=\\d+");
        assertEquals("19", started(VideoDetailActivity.class).getStringExtra("id"));
        tapLink(web, "&pzid=\\d+");
        assertEquals("330", started(BuyCarDetailActivity.class).getStringExtra("pzid"));

        String hotWord = tapLink(web, "words=[^&\"]*&fromApp=1"); // a hot word, searched in place
        assertEquals(hotWord, shadowOf(web).getLastLoadedUrl());
        // onKeyDown returns true when the screen consumed the back key; it must not be finishing,
        // since the history still has the first page.
        assertTrue(results.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(results.isFinishing());
    }

    /**
     * The loops below compare links to PICTURE_ARTICLE with != , which only works because
     * ODD_LINKS holds that same constant object.
     */
    private static final String ROOT = "http://car.portal.example/", PICTURE_ARTICLE = "http://www.stub.example/h5/news/39?type=c_pic&contentid=39";
    /** Links no route is meant for: an article of a type without its own screen (a picture article), "&" without a
     *  query, a last parameter without a value, the site root. */
    private static final String[] ODD_LINKS = {PICTURE_ARTICLE, "http://m.carsite.example/licence/a&b",
            "http://www.stub.example/h5/news/1?type=news&contentid", ROOT};

    /** The portal, the series page and its tabs, and the search results neither crash on such links nor start a
     *  screen without a target: the portal and the overview load the root in place, the tabs pass over them; a
     *  subsidy link in the forum tab and a photo link in the 评测 tab open their one screen. */
    @Test
    public void oddLinksNeitherCrashNorOpenAScreenWithoutTarget() {
        // Tapping every odd link on the portal starts nothing; ROOT comes last, so the loaded URL
        // ends as the root with "?fromApp=1".
        WebView portal = web(openPortal().getView());
        for (String link : ODD_LINKS) tap(portal, link);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(ROOT + "?fromApp=1", shadowOf(portal).getLastLoadedUrl());

        FindCarDetailActivity series = openSeries();
        WebView overview = web(series.getWindow().getDecorView());
        for (String link : ODD_LINKS) tap(overview, link);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(ROOT + "?fromApp=1", shadowOf(overview).getLastLoadedUrl());
        // The tabs pass over odd links, so each keeps the page it loaded; the reviews tab is not
        // in this list and is checked on its own.
        for (int id : new int[]{R.id.tab_wenzhang, R.id.tab_shipin, R.id.tab_peizhi, R.id.tab_koubei, R.id.tab_luntan}) {
            WebView tab = tab(series, id);
            String page = shadowOf(tab).getLastLoadedUrl();
            // PICTURE_ARTICLE is skipped only for the forum tab, because its final contentid value
            // would be taken as a thread and open one.
            for (String link : ODD_LINKS) if (id != R.id.tab_luntan || link != PICTURE_ARTICLE) tap(tab, link); // the forum takes any last value as a thread
            assertNull(shadowOf(app()).getNextStartedActivity());
            assertEquals(page, shadowOf(tab).getLastLoadedUrl());
        }
        String subsidy = TestSupport.link(SERIES_URL, "/subsidy/11");
        // The forum tab opens a subsidy link once, in a plain web screen, and the following null
        // check proves nothing else started.
        tap(tab(series, R.id.tab_luntan), subsidy);
        assertEquals(subsidy + "?fromApp=1", started(WebViewActivity.class).getStringExtra("url"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        WebView reviews = tab(series, R.id.tab_pingce);
        // The reviews tab loads a picture article in place, adding "&fromApp=1" because the link
        // already has a query.
        tap(reviews, PICTURE_ARTICLE);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(PICTURE_ARTICLE + "&fromApp=1", shadowOf(reviews).getLastLoadedUrl());
        tap(reviews, TestSupport.link(SERIES_URL, "&cxid=11&pzid=\\d+"));
        assertEquals("316", started(PicturesActivty.class).getStringExtra("pzid"));
        assertNull(shadowOf(app()).getNextStartedActivity());

        SearchH5Activity results = Robolectric.buildActivity(SearchH5Activity.class,
                new Intent(app(), SearchH5Activity.class).putExtra("url", "http://search.diandong.com/zonghe/?words=秦&fromApp=1")).setup().get();
        WebView web = (WebView) results.findViewById(R.id.html);
        // Search results load every odd link as given, adding nothing, and start no screen.
        for (String link : ODD_LINKS) {
            tap(web, link); // loaded in place, as it is
            assertEquals(link, shadowOf(web).getLastLoadedUrl());
        }
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Typing on while suggestions show clears them at once (a layout pass before the reply is fine, here a failed
     *  one), and two requests sent for the text in the box fill the list once, not once each. */
    @Test
    public void typingOnReplacesTheSuggestionsOnce() {
        // The first suggestions must be on screen before the server goes down, so that there is a
        // list for the next keystroke to clear.
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.edit_seach);
        final ListView suggestions = (ListView) search.findViewById(R.id.mListView);
        box.setText("model");
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return suggestions.getAdapter().getCount() > 1;
            }
        });
        TestSupport.serverDown(true);
        try {
            box.setText("model x");
            // With the server down no new reply can refill the list, so any rows left after this
            // layout pass would be the stale ones.
            shadowOf(Looper.getMainLooper()).idle();
            suggestions.layout(0, 0, 720, 1280); // the parent lays the list out anew (its size unchanged: no new measure)
            // layout() without measure() binds only children the adapter still reports; zero
            // children shows the stale rows were cleared at the keystroke.
            assertEquals(0, suggestions.getChildCount());
        } finally {
            TestSupport.serverDown(false);
        }
        box.setText("model ");
        box.setText("model x"); // both requests ask for "model x", the text in the box when they are sent
        final long end = System.currentTimeMillis() + 1500; // both replies arrive
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits a fixed 1.5 s so both replies have landed, then requires a non-empty list.
                return System.currentTimeMillis() > end && suggestions.getAdapter().getCount() > 0;
            }
        });
        Set<String> names = new HashSet<String>();
        for (int i = 0; i < suggestions.getAdapter().getCount(); i++) {
            String name = ((TextView) suggestions.getAdapter().getView(i, null, suggestions).findViewById(R.id.tv_name)).getText().toString();
            // names.add returns false for a name already seen, so a list filled once per reply
            // fails here; each name must also contain "model x" in any case.
            assertTrue(name, name.toLowerCase().contains("model x") && names.add(name));
        }
    }
}
