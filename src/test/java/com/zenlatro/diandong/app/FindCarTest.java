package com.zenlatro.diandong.app;

import static com.zenlatro.diandong.app.HomeTest.assertStarted;
import static com.zenlatro.diandong.app.HomeTest.fragment;
import static com.zenlatro.diandong.app.HomeTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.zenlatro.diandong.app.ui.activity.SearchActivity;
import com.zenlatro.diandong.app.ui.activity.SearchH5Activity;
import com.zenlatro.diandong.app.ui.activity.WebViewActivity;
import com.zenlatro.diandong.app.ui.fragment.FindCarDetailFragment;
import com.zenlatro.diandong.app.ui.fragment.FindCarFragment;
import com.zenlatro.diandong.app.ui.fragment.FindCarH5.FindCarForumFragment;
import com.zenlatro.diandong.app.ui.fragment.FindCarH5.FindCarImageFragment;
import com.zenlatro.diandong.app.ui.fragment.FindCarH5.FindCarPeiZhiFragment;
import com.zenlatro.diandong.app.ui.fragment.FindCarH5.FindCarWenZhangFragment;
import com.zenlatro.diandong.app.util.Tool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** J14–J18, J61, J63: the 找车 tab, series pages, photo gallery, search, city choice. */
@RunWith(RobolectricTestRunner.class)
public class FindCarTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private static final String PORTAL = "http://car.portal.example/?fromApp=1";

    @Before
    public void server() {
        TestSupport.server();
    }

    private MainActivity findCarTab() {
        Tool.putValue(context, "mProvince", "江苏");
        Tool.putValue(context, "mCity", "南京");
        Tool.putValue(context, "CityId", "3201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_findcar).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** J14: the portal loads with the stored city as cookies; a series link opens the series page, the share icon search. */
    @Test
    public void portalSendsTheCityAndOpensASeries() {
        MainActivity main = findCarTab();
        WebView web = fragment(main, FindCarFragment.class).getView().findViewById(R.id.mWebView);
        assertEquals(PORTAL, shadowOf(web).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(PORTAL);
        assertTrue(cookies, cookies.contains("cityName=南京") && cookies.contains("cityId=3201"));

        shadowOf(main).clearNextStartedActivities();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://car.portal.example/chexi/models");
        Intent series = waitForStart(main);
        assertEquals(FindCarDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("11", series.getStringExtra("cxid"));
        assertEquals("特斯拉 Model S", series.getStringExtra("name"));
        assertEquals("3201", series.getStringExtra("CityId"));

        fragment(main, FindCarFragment.class).getView().findViewById(R.id.img_blue_share).performClick();
        assertStarted(main, SearchActivity.class);
    }

    /** J14: a slug that no series has opens nothing. */
    @Test
    public void unknownSlugOpensNothing() {
        MainActivity main = findCarTab();
        WebView web = fragment(main, FindCarFragment.class).getView().findViewById(R.id.mWebView);
        shadowOf(main).clearNextStartedActivities();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://car.portal.example/chexi/nosuchcar");
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** J15: the series page loads the overview with the city cookies, shares it, and reloads after a city choice. */
    @Test
    public void seriesPageSharesAndReloadsForAChosenCity() {
        FindCarDetailActivity page = seriesPage();
        assertEquals("特斯拉 Model S", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = web(page, FindCarDetailFragment.class);
        String url = "http://car.example/chexi/models/?fromApp=1";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        page.findViewById(R.id.img_blue_share).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.share_sina).performClick();
        waitForToast("SINA 分享成功啦");

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "http://car.example/subsidy/11");
        assertStarted(page, WebViewActivity.class);
        client.shouldOverrideUrlLoading(web, "http://car.example/city/");
        Intent pick = assertStarted(page, CityActivity.class);
        assertEquals("南京", pick.getStringExtra("mCity"));
        Intent chosen = new Intent().putExtra("mCity", "苏州").putExtra("CityId", "3205").putExtra("mProvince", "江苏");
        shadowOf(page).receiveResult(pick, 0, chosen);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(url).contains("cityName=苏州"));
    }

    /** J16: the article tab loads the series' articles and opens one; the forum tab opens threads. */
    @Test
    public void contentTabsOpenArticlesAndThreads() {
        FindCarDetailActivity page = seriesPage();
        page.findViewById(R.id.tab_wenzhang).performClick();
        WebView articles = web(page, FindCarWenZhangFragment.class);
        assertEquals("http://car.app-site.example/chexi/wenzhang/11?fromApp=1", shadowOf(articles).getLastLoadedUrl());
        shadowOf(articles).getWebViewClient().shouldOverrideUrlLoading(articles, "http://car.app-site.example/a?type=news&contentid=3");
        assertEquals("3", assertStarted(page, NewsDetailActivity.class).getStringExtra("id"));

        page.findViewById(R.id.tab_luntan).performClick();
        WebView forum = web(page, FindCarForumFragment.class);
        shadowOf(forum).getWebViewClient().shouldOverrideUrlLoading(forum, "http://car.autosite.example/t?fid=2&tid=101");
        assertEquals("101", assertStarted(page, ForumPostsDetailActivity.class).getStringExtra("tid"));
    }

    /** J17: the picture tab opens the gallery; the configuration tab opens a model. */
    @Test
    public void pictureAndConfigurationTabsOpenGalleryAndModel() {
        FindCarDetailActivity page = seriesPage();
        page.findViewById(R.id.tab_tupian).performClick();
        WebView pictures = web(page, FindCarImageFragment.class);
        shadowOf(pictures).getWebViewClient().shouldOverrideUrlLoading(pictures, "http://car.autosite.example/tupian?a=1&cxid=11&pzid=316");
        Intent gallery = assertStarted(page, PicturesActivty.class);
        assertEquals("316", gallery.getStringExtra("pzid"));
        assertEquals(1, gallery.getIntExtra("type", 0));

        page.findViewById(R.id.tab_peizhi).performClick();
        WebView config = web(page, FindCarPeiZhiFragment.class);
        shadowOf(config).getWebViewClient().shouldOverrideUrlLoading(config, "http://car.autosite.example/duibi?a=1&pzid=317");
        assertEquals("317", assertStarted(page, BuyCarDetailActivity.class).getStringExtra("pzid"));
    }

    /** J18: the gallery names its tabs, pages the photos, titles the model and offers the promotion. */
    @Test
    public void galleryShowsPhotosModelAndPromotion() {
        Intent intent = new Intent(context, PicturesActivty.class).putExtra("cxid", "11").putExtra("pzid", "316").putExtra("type", 1);
        final PicturesActivty gallery = Robolectric.buildActivity(PicturesActivty.class, intent).setup().get();
        final TextView title = gallery.findViewById(R.id.toptext);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ViewPager pager = gallery.findViewById(R.id.mViewPager);
                return pager != null && pager.getAdapter() != null && title.getText().length() > 0
                        && gallery.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("外观", ((RadioButton) gallery.findViewById(R.id.waiguan)).getText().toString());
        assertTrue(((ViewPager) gallery.findViewById(R.id.mViewPager)).getAdapter().getCount() > 0);
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("2017年款P90D"));
        gallery.findViewById(R.id.special_offer).performClick();
        Intent offer = assertStarted(gallery, BuyCarDetailActivity.class);
        assertEquals("316", offer.getStringExtra("pzid"));
        assertEquals("11", offer.getStringExtra("cxid"));
    }

    /** J61: hot words, suggestions while typing, hot words again on an empty box; a result's series link opens the series. */
    @Test
    public void searchSuggestsAndOpensResults() {
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final GridView hot = search.findViewById(R.id.gridview);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hot.getAdapter() != null;
            }
        });
        assertEquals("特斯拉", hot.getAdapter().getItem(0));
        hot.performItemClick(null, 0, 0);
        assertEquals("http://search.diandong.com/zonghe/?words=特斯拉&fromApp=1", assertStarted(search, SearchH5Activity.class).getStringExtra("url"));

        EditText box = search.findViewById(R.id.edit_seach);
        final ListView suggestions = search.findViewById(R.id.mListView);
        box.setText("Model");
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return suggestions.getAdapter().getCount() > 0;
            }
        });
        assertEquals(View.GONE, search.findViewById(R.id.layout).getVisibility());
        assertEquals("Model S", ((TextView) suggestions.getAdapter().getView(0, null, suggestions).findViewById(R.id.tv_name)).getText().toString());
        suggestions.performItemClick(null, 0, 0);
        assertEquals("http://search.diandong.com/zonghe/?words=Model S&fromApp=1", assertStarted(search, SearchH5Activity.class).getStringExtra("url"));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertStarted(search, SearchH5Activity.class);

        box.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout).getVisibility());
        assertEquals(0, suggestions.getAdapter().getCount());

        Intent results = new Intent(context, SearchH5Activity.class).putExtra("url", "http://search.diandong.com/zonghe/?words=x&fromApp=1");
        SearchH5Activity h5 = Robolectric.buildActivity(SearchH5Activity.class, results).setup().get();
        WebView web = h5.findViewById(R.id.html);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://search.diandong.com/chexi/21");
        Intent series = waitForStart(h5);
        assertEquals(FindCarDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("21", series.getStringExtra("cxid"));
    }

    /** J63: a province opens its cities; a city is handed back; back hands the old city back. */
    @Test
    public void cityChoiceIsHandedBack() {
        Intent intent = new Intent(context, CityActivity.class).putExtra("mProvince", "江苏").putExtra("mCity", "南京").putExtra("CityId", "3201");
        CityActivity city = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
        ListView provinces = city.findViewById(R.id.left_listView);
        assertEquals("安徽", ((CityListBean) provinces.getAdapter().getItem(0)).getKey());
        int jiangsu = -1;
        for (int i = 0; i < provinces.getAdapter().getCount(); i++) {
            if (((CityListBean) provinces.getAdapter().getItem(i)).getKey().equals("江苏")) jiangsu = i;
        }
        provinces.performItemClick(null, jiangsu, 0);
        ListView cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mListView);
        int suzhou = -1;
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if (((CityListBean.ArrBean) cities.getAdapter().getItem(i)).getKey().equals("苏州")) suzhou = i;
        }
        cities.performItemClick(null, suzhou, 0);
        assertTrue(city.isFinishing());
        Intent result = shadowOf(city).getResultIntent();
        assertEquals("苏州", result.getStringExtra("mCity"));
        assertEquals("江苏", result.getStringExtra("mProvince"));
        assertEquals("3205", result.getStringExtra("CityId"));

        CityActivity back = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("南京", shadowOf(back).getResultIntent().getStringExtra("mCity"));
    }

    /** J63: the city handed back relabels the portal and reloads it with the new cookies. */
    @Test
    public void chosenCityRelabelsThePortal() {
        MainActivity main = findCarTab();
        View tab = fragment(main, FindCarFragment.class).getView();
        shadowOf(main).clearNextStartedActivities();
        tab.findViewById(R.id.tv_city).performClick();
        Intent pick = assertStarted(main, CityActivity.class);
        assertEquals("3201", pick.getStringExtra("CityId"));
        shadowOf(main).receiveResult(pick, 0, new Intent().putExtra("mCity", "苏州").putExtra("CityId", "3205").putExtra("mProvince", "江苏"));
        assertEquals("苏州", ((TextView) tab.findViewById(R.id.tv_city)).getText().toString());
        assertTrue(CookieManager.getInstance().getCookie(PORTAL).contains("cityId=3205"));
    }

    private FindCarDetailActivity seriesPage() {
        Intent intent = new Intent(context, FindCarDetailActivity.class).putExtra("url", "http://car.example/chexi/models/")
                .putExtra("cxid", "11").putExtra("name", "特斯拉 Model S")
                .putExtra("mProvince", "江苏").putExtra("mCity", "南京").putExtra("CityId", "3201");
        return Robolectric.buildActivity(FindCarDetailActivity.class, intent).setup().get();
    }

    private static WebView web(FindCarDetailActivity page, Class<? extends Fragment> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (WebView) f.getView().findViewById(R.id.mWebView);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Intent waitForStart(final Activity activity) {
        final Intent[] started = new Intent[1];
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Lets a request that opens nothing come back. */
    private static void settle() {
        final long end = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }
}
