/*
 * Robolectric tests that drive the home tab, its detail screens and their web pages against the
 * test server that TestSupport.server() prepares before each test. Each test builds an activity,
 * polls with TestSupport.waitFor until the asynchronous replies have filled a view, then clicks
 * views or calls listeners directly. It checks the next started intent from the activity's shadow,
 * toasts, dialogs or stored values. Tests share state through values stored with Tool (loginToken,
 * uid, mProvince, mCity, CityId), the static FixedGeocoder.result, and the server's down switch.
 * Any test that turns the server down resets the switch in a finally block so later tests still
 * get replies.
 */
package com.zenlatro.diandong.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlatro.diandong.app.bean.HomeList;
import com.zenlatro.diandong.app.bean.Login;
import com.zenlatro.diandong.app.bean.Reviews;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.activity.BuyCarDetailActivity;
import com.zenlatro.diandong.app.ui.activity.ForumPostsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.CommentActivity;
import com.zenlatro.diandong.app.ui.activity.FindCarDetailActivity;
import com.zenlatro.diandong.app.ui.activity.LoginActivity;
import com.zenlatro.diandong.app.ui.activity.MainActivity;
import com.zenlatro.diandong.app.ui.activity.NewsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.ReviewsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.VideoDetailActivity;
import com.zenlatro.diandong.app.ui.activity.WebViewActivity;
import com.zenlatro.diandong.app.ui.adapter.NewAdapter;
import com.zenlatro.diandong.app.ui.adapter.ReviewsListAdapter;
import com.zenlatro.diandong.app.ui.fragment.GuideFragment;
import com.zenlatro.diandong.app.ui.fragment.NewCarFragment;
import com.zenlatro.diandong.app.ui.fragment.NewFragment;
import com.zenlatro.diandong.app.ui.fragment.ReviewsFragment;
import com.zenlatro.diandong.app.ui.fragment.VideoFragment;
import com.zenlatro.diandong.app.util.PullableListView;
import com.zenlatro.diandong.app.util.Tool;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The 首页 tab, articles, videos, reviews, likes, comments, share, permissions, city. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTest.FixedGeocoder.class)
public class HomeTest {
    /**
     * The Robolectric application; every Tool.getValue and Tool.putValue here goes through it, so
     * a stored login or city is seen by every activity the test builds.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test; every wait on a network reply below depends on what
     * TestSupport.server() has set up.
     */
    @Before
    public void server() {
        TestSupport.server();
    }

    /** The feed fills ten rows from the server, a news row opens its article, load-more appends page 2, a refresh starts over. */
    @Test
    public void homeFeedOpensARowAndAppendsTheNextPage() {
        // setup() takes the activity through create, start, resume and visible, so the home
        // fragment has made its first requests by the time it returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = main.findViewById(R.id.mListView);
        // The wait needs exactly 12, so a first page of any other size times out rather than
        // passing.
        waitForCount(list, 12); // header + 10 rows + load-more footer
        // Position 0 is the header, so position 1 is the first data row of page 1.
        HomeList.DataBean first = (HomeList.DataBean) list.getAdapter().getItem(1);
        assertEquals("news", first.getType());
        // getView with a null convertView builds and binds a fresh row, and the click goes to its
        // inner layout, which holds the click listener.
        list.getAdapter().getView(1, null, list).findViewById(R.id.layout).performClick();
        assertEquals(first.getContentid(), assertStarted(main, NewsDetailActivity.class).getStringExtra("id"));

        // onLoad and onRefresh are called directly instead of by pulling the list, which skips the
        // gesture code.
        NewFragment home = fragment(main, NewFragment.class);
        home.onLoad((PullableListView) list);
        // Idling the looper for a second runs delayed posts, including the one that starts the
        // load.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // 22 = the 12 of page 1 plus the 10 rows of page 2.
        waitForCount(list, 22);
        // Header at 0 and page 1 at 1..10 put the first row of page 2 at position 11.
        String secondPage = ((HomeList.DataBean) list.getAdapter().getItem(11)).getTitle();

        home.onRefresh(); // back to page 1; the next load-more asks for page 2 again
        // Three seconds of looper time let the refresh's delayed steps finish before the count
        // drops back to 12.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitForCount(list, 12);
        home.onLoad((PullableListView) list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitForCount(list, 22);
        // The same title at position 11 shows the refresh reset the page counter; without the
        // reset, this load would have fetched page 3.
        assertEquals(secondPage, ((HomeList.DataBean) list.getAdapter().getItem(11)).getTitle());
    }

    /** A banner slide and a promotion card of the header open their pages. */
    @Test
    public void bannerAndPromotionCardOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = main.findViewById(R.id.mListView);
        waitForCount(list, 12);
        // The banner's first child is the pager that holds its slides.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        TestSupport.waitFor(() -> pager.getChildCount() > 0); // the banner comes with its own reply
        pager.getChildAt(0).performClick(); // slide 1: ?type=news&contentid=1
        assertEquals("1", assertStarted(main, NewsDetailActivity.class).getStringExtra("id"));

        Gallery gallery = main.findViewById(R.id.mGalley);
        // Clicking the selected item through performItemClick fires the gallery's item listener
        // for the card in the middle; with nothing selected, pos would be -1.
        int pos = gallery.getSelectedItemPosition();
        gallery.performItemClick(gallery.getSelectedView(), pos, gallery.getAdapter().getItemId(pos));
        assertEquals("316", assertStarted(main, BuyCarDetailActivity.class).getStringExtra("pzid"));
    }

    /** The banner routes a slide by its link: last parameter pzid, last parameter tid, or a link without '&'. */
    @Test
    public void bannerRoutesDealThreadAndPlainLinks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForCount((ListView) main.findViewById(R.id.mListView), 12);
        // Unlike the test above, this one needs slides 2 to 4, so it waits until the adapter
        // reports more than four.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        TestSupport.waitFor(() -> pager.getAdapter().getCount() > 4);
        ((View) pager.getAdapter().instantiateItem(pager, 2)).performClick(); // ?prid=1&pzid=316
        assertEquals("316", assertStarted(main, BuyCarDetailActivity.class).getStringExtra("pzid"));
        ((View) pager.getAdapter().instantiateItem(pager, 3)).performClick(); // ?fid=2&tid=101
        assertEquals("101", assertStarted(main, ForumPostsDetailActivity.class).getStringExtra("tid"));
        ((View) pager.getAdapter().instantiateItem(pager, 4)).performClick(); // no '&'
        assertEquals("http://shop.example/activity/?fromApp=1",
                assertStarted(main, WebViewActivity.class).getStringExtra("url"));
    }

    /** An article with its related news; a like counts once, a repeated like is refused; share; a comment. */
    @Test
    public void articleShowsRelatedNewsAndALikeCountsOnce() {
        // The article id "2" goes in the "id" extra; open() builds the activity with it.
        final NewsDetailActivity news = open(NewsDetailActivity.class, "2");
        final TextView title = news.findViewById(R.id.news_title);
        final RecyclerView related = news.findViewById(R.id.mRecyclerView);
        // The related-news list gets its adapter once the article's reply has been handled, so the
        // title is checked only after this wait.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return related.getAdapter() != null;
            }
        });
        assertEquals("电动车冬季续航怎么保", title.getText().toString());
        // Opening a related article starts another NewsDetailActivity on top of this one.
        row(related, 0).findViewById(R.id.layout).performClick();
        assertStarted(news, NewsDetailActivity.class);

        // The first like shows "点赞成功" and sets the count to 1; the second tap on the same article
        // must show the refusal toast instead.
        news.findViewById(R.id.like_layout).performClick();
        waitForToast("点赞成功");
        assertEquals("1", ((TextView) news.findViewById(R.id.tv_like_num)).getText().toString());
        news.findViewById(R.id.like_layout).performClick();
        waitForToast("请勿重复点赞");

        news.findViewById(R.id.img_share).performClick(); // the share panel
        // The share panel is a popup window, so its button is found through the application's
        // latest popup rather than the activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_weixin).performClick();
        waitForToast("WEIXIN 分享成功啦");

        // Sending a comment needs a stored login token, so login() runs before the text is typed.
        login();
        ((EditText) news.findViewById(R.id.et_sendmessage)).setText("好文");
        news.findViewById(R.id.btn_send).performClick();
        // The total count is re-read after the post; "(1)" shows the new comment reached the list.
        waitForText((TextView) news.findViewById(R.id.tv_total), "最新评论(1)");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(); // the bottom bar, laid out with both badges, keeps the box and 赞 on screen
        View like = news.findViewById(R.id.like_layout);
        assertTrue(news.findViewById(R.id.et_sendmessage).getWidth() > 0);
        assertTrue(like.getWidth() > 0 && like.getRight() <= ((View) like.getParent()).getWidth());
    }

    /** A web page shown in the app (a brand's, from the portal) routes its links: brand pages open anew, a model opens its page, a series the series page, the rest load in place. */
    @Test
    public void webPageRoutesItsLinks() {
        // The page address already carries the "fromApp=1" marker that routed links are expected
        // to gain.
        String url = "http://car.portal.example/pinpai/2?fromApp=1";
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", url);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.html);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // TestSupport.link is given the page address and a pattern; only the string it returns is
        // used in the checks below.
        String brand = TestSupport.link(url, "/pinpai/\\d+");
        client.shouldOverrideUrlLoading(web, brand);
        // A brand link has no query, so the marker is joined with "?" and the link opens in a new
        // WebViewActivity.
        assertEquals(brand + "?fromApp=1", assertStarted(page, WebViewActivity.class).getStringExtra("url"));
        client.shouldOverrideUrlLoading(web, TestSupport.link(url, "&pzid=\\d+"));
        // A link whose query has a pzid opens the deal page with that id, 330 here.
        assertEquals("330", assertStarted(page, BuyCarDetailActivity.class).getStringExtra("pzid"));
        String thread = TestSupport.link(url, "&tid=\\d+");
        client.shouldOverrideUrlLoading(web, thread);
        // A thread link already has a query, so it loads in place with "&fromApp=1" appended and
        // starts no screen.
        assertEquals(thread + "&fromApp=1", shadowOf(web).getLastLoadedUrl());
        String licence = TestSupport.link(url, "/licence/");
        client.shouldOverrideUrlLoading(web, licence);
        // The licence link has no query, so it loads in place with "?fromApp=1".
        assertEquals(licence + "?fromApp=1", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, TestSupport.link(url, "/chexi/\\w+"));
        // A one-element array lets the anonymous Callable hand the intent it found back to the
        // test.
        final Intent[] started = new Intent[1];
        final Activity from = page;
        // The series page starts asynchronously, so the test polls the started-activity queue
        // until an intent appears.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(FindCarDetailActivity.class.getName(), started[0].getComponent().getClassName());
        // The series id taken from the link is "21".
        assertEquals("21", started[0].getStringExtra("cxid"));
    }

    /** A web page shown in the app loads in place the links no screen is for, with the marker joined by "&" to a
     *  query the link has: the site root, an article of a type without its own screen, a query of one parameter, "&"
     *  without a query, a last parameter without a value. None crashes or starts a screen. */
    @Test
    public void webPageLoadsOtherLinksInPlace() {
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", "http://car.portal.example/pinpai/2?fromApp=1");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.html);
        // Each pair is a link and the joiner expected before the marker: "?" when the link has no
        // "?" (the root, and "licence/a&b", whose '&' is not in a query), "&" when it already has
        // a query, even a one-parameter query or one ending in a parameter without a value.
        String[][] links = {{"http://car.portal.example/", "?"}, {"http://www.stub.example/h5/news/39?type=c_pic&contentid=39", "&"},
                {"http://m.carsite.example/licence/?from=portal", "&"}, {"http://m.carsite.example/licence/a&b", "?"},
                {"http://www.stub.example/h5/news/1?type=news&contentid", "&"}};
        for (String[] link : links) {
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link[0]);
            // Every link must load in place as the link plus its joiner plus "fromApp=1".
            assertEquals(link[0] + link[1] + "fromApp=1", shadowOf(web).getLastLoadedUrl());
        }
        // None of these links may start an activity; any start would leave an intent in the queue.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The video channel opens a video; the player shows related videos and the series card opens the series. */
    @Test
    public void videoChannelOpensThePlayerAndItsSeriesCard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.home_pager)).setCurrentItem(4);
        final RecyclerView videos = fragment(main, VideoFragment.class).getView().findViewById(R.id.rv_recycler_view);
        waitForRows(videos, 11); // the pull-to-refresh header + 10 videos
        // Row 1 is the first video, because row 0 is the pull-to-refresh header.
        row(videos, 1).findViewById(R.id.layout).performClick();
        Intent intent = assertStarted(main, VideoDetailActivity.class);
        assertEquals("18", intent.getStringExtra("id"));

        // The player is built from the intent the click started, so it gets the same "id" extra of
        // 18.
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        final GridView grid = video.findViewById(R.id.mGridView);
        final TextView carName = video.findViewById(R.id.car_name);
        // The grid and the car name come from separate parts of the reply, so the test waits for
        // both.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter() != null && carName.getText().length() > 0;
            }
        });
        assertEquals("特斯拉 Model S", carName.getText().toString());
        // A related-video cell opens another VideoDetailActivity.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertStarted(video, VideoDetailActivity.class);
        // The series card's button carries both the series page address, with the marker appended,
        // and the series id 11.
        video.findViewById(R.id.button).performClick();
        Intent series = assertStarted(video, FindCarDetailActivity.class);
        assertEquals("http://car.example/chexi/models/?fromApp=1", series.getStringExtra("url"));
        assertEquals("11", series.getStringExtra("cxid"));
    }

    /** Logged in, a reply to a comment is posted and counted, a comment can be liked; all comments then show the reply under its parent. */
    @Test
    public void loggedInReplyIsPostedAndShownInAllComments() {
        // Posting a reply needs a login; without it, the reply icon leads to the login screen, as
        // the next test shows.
        login();
        final VideoDetailActivity video = open(VideoDetailActivity.class, "18");
        final RecyclerView comments = video.findViewById(R.id.mCommentRecycerView);
        final TextView total = video.findViewById(R.id.tv_total);
        waitForText(total, "最新评论(1)");
        // Tapping a comment's reply icon shows the input bar, checked through its visibility.
        row(comments, 0).findViewById(R.id.comment).performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.comment_linearLayout).getVisibility());
        ((EditText) video.findViewById(R.id.et_sendmessage)).setText("回复一下");
        video.findViewById(R.id.btn_send).performClick();
        // The count going from 1 to 2 shows the reply was posted and the list was reloaded.
        waitForText(total, "最新评论(2)");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // After the reload, row 0 is the new reply; its parent block is shown and holds the text
        // of the comment it answers.
        View replied = row(comments, 0);
        assertEquals(View.VISIBLE, replied.findViewById(R.id.layout).getVisibility());
        assertEquals("加速太猛了", ((TextView) replied.findViewById(R.id.comment_father_content)).getText().toString());
        row(comments, 0).findViewById(R.id.textView2).performClick(); // like a comment
        waitForToast("点赞成功");

        // "All comments" starts CommentActivity with a uuid built from "news-" and the content id,
        // which gives "news-18" for this video.
        video.findViewById(R.id.comment_relative).performClick();
        Intent all = assertStarted(video, CommentActivity.class);
        assertEquals("news-18", all.getStringExtra("uuid"));
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class, all).setup().get();
        final RecyclerView rows = page.findViewById(R.id.rv_recycler_view);
        // Three items are the header plus the comment and the reply.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 3; // header + 2 comments
            }
        });
        // Row 1, the first after the header, is the reply. It shows its own text, the like it got
        // at step 294 as "1", and its parent's text.
        View reply = row(rows, 1);
        assertEquals("回复一下", ((TextView) reply.findViewById(R.id.comment_content)).getText().toString());
        assertEquals("1", ((TextView) reply.findViewById(R.id.textView2)).getText().toString()); // the like it got
        assertEquals("加速太猛了", ((TextView) reply.findViewById(R.id.comment_father_content)).getText().toString());
    }

    /** Logged out, the reply icon and "all comments" lead to the login screen. */
    @Test
    public void loggedOutCommentingLeadsToLogin() {
        // Storing an empty token logs the user out for the screens built after it.
        Tool.putValue(context, "loginToken", "");
        ReviewsDetailActivity review = open(ReviewsDetailActivity.class, "30");
        final RecyclerView comments = review.findViewById(R.id.mCommentRecycerView);
        waitForAdapter(comments);
        // Review 30 has two comments, so the total reads "最新评论(2)".
        assertEquals("最新评论(2)", ((TextView) review.findViewById(R.id.tv_total)).getText().toString());
        // Logged out, both the reply icon and the all-comments bar start LoginActivity instead of
        // acting.
        row(comments, 0).findViewById(R.id.comment).performClick();
        assertStarted(review, LoginActivity.class);
        review.findViewById(R.id.comment_relative).performClick();
        assertStarted(review, LoginActivity.class);
    }

    /** WeChat share hands the page to WeChat; Weibo share reports back. */
    @Test
    public void shareGoesToWeChatAndWeibo() {
        VideoDetailActivity video = open(VideoDetailActivity.class, "19");
        video.findViewById(R.id.tv_weixin_friend).performClick();
        // WeChat share starts the app package's wxapi.WXEntryActivity, so the class name is built
        // from the package name.
        assertEquals(video.getPackageName() + ".wxapi.WXEntryActivity", shadowOf(video).getNextStartedActivity().getComponent().getClassName());
        video.findViewById(R.id.layout_sina).performClick();
        // Weibo share reports success with a toast that names SINA.
        waitForToast("SINA 分享成功啦");
    }

    /** The 新车 and 导购 lists show their categories and open an article. */
    @Test
    public void newCarAndGuideListsOpenArticles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.home_pager);
        // Item 1 of the home pager is 新车 and item 2 is 导购; each fragment is looked up after its
        // tab is made current.
        pager.setCurrentItem(1);
        RecyclerView newCars = fragment(main, NewCarFragment.class).getView().findViewById(R.id.rv_recycler_view);
        waitForRows(newCars, 6); // header + the 5 articles of catids 29,22,23,24
        row(newCars, 1).findViewById(R.id.layout).performClick();
        // The first new-car article row opens the article with id "13".
        assertEquals("13", assertStarted(main, NewsDetailActivity.class).getStringExtra("id"));

        pager.setCurrentItem(2);
        RecyclerView guides = fragment(main, GuideFragment.class).getView().findViewById(R.id.rv_recycler_view);
        waitForRows(guides, 11); // header + the first 10 of catid 61
        row(guides, 1).findViewById(R.id.layout).performClick();
        // The first guide row opens the article with id "1".
        assertEquals("1", assertStarted(main, NewsDetailActivity.class).getStringExtra("id"));
    }

    /** A review row opens the review with its scores; a picture row opens an article. */
    @Test
    public void reviewListOpensReviewsAndPictureRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.home_pager)).setCurrentItem(3);
        final ListView list = fragment(main, ReviewsFragment.class).getView().findViewById(R.id.mListView);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // At least ten rows is enough, because both rows clicked below lie within the
                // first ten.
                return list.getAdapter() != null && list.getAdapter().getCount() >= 10;
            }
        });
        // Row 0 is a review and opens the review page, while row 9 is a picture row and opens the
        // article page.
        list.getAdapter().getView(0, null, list).findViewById(R.id.layout).performClick();
        Intent intent = assertStarted(main, ReviewsDetailActivity.class);
        list.getAdapter().getView(9, null, list).findViewById(R.id.layout).performClick();
        assertStarted(main, NewsDetailActivity.class);

        // The review page is built from the captured intent so it loads the same review.
        ReviewsDetailActivity review = Robolectric.buildActivity(ReviewsDetailActivity.class, intent).setup().get();
        // The car name comes with the review's reply, so it is the wait condition; the title is
        // then read without waiting.
        waitForText((TextView) review.findViewById(R.id.car_name), "特斯拉 Model S");
        assertEquals("Model S P90D 深度评测", ((TextView) review.findViewById(R.id.news_title)).getText().toString());
    }

    /** The home tab asks for the permissions; a denial offers the app's settings page. */
    @Test
    public void deniedPermissionsOfferTheSettingsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow records the last permission request, which holds both the permission names
        // and the request code needed to answer it.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Every asked permission is marked denied, and the result is delivered by calling the
        // activity's callback directly.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked, denied);
        shadowOf(main).getNextStartedActivity(); // the system's permission prompt
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The denial dialog's message is compared with the literal "333" as it stands.
        assertEquals("333", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted, including the start of the settings screen.
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own details page through a "package:" URI.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    /** The located city is matched against the city table and saved. */
    @Test
    public void locatedCityIsSaved() {
        // The located names carry 省 and 市; the stored province and city are "江苏" and "南京" without
        // them, and the city table gives the id "3201".
        locate("江苏省", "南京市");
        assertEquals("江苏", Tool.getValue(context, "mProvince"));
        assertEquals("南京", Tool.getValue(context, "mCity"));
        assertEquals("3201", Tool.getValue(context, "CityId"));
    }

    /** A city the table lacks saves the province only, so the home data keeps the default 1101. */
    @Test
    public void unknownCityKeepsTheDefault() {
        // "台湾省" is stored as "台湾", but no city row matches "台北", so no CityId is stored, and
        // reading it returns "".
        locate("台湾省", "台北市");
        assertEquals("台湾", Tool.getValue(context, "mProvince"));
        assertEquals("", Tool.getValue(context, "CityId"));
    }

    /** With the server down, each home tab and the video and review pages close their loading dialogs; an unknown review says so. */
    @Test
    public void failedLoadsCloseTheLoadingDialogs() {
        // While the server is down, every load fails, and the test checks that each failing screen
        // closes its loading dialog.
        TestSupport.serverDown(true);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitForDialogsClosed();
            ViewPager pager = main.findViewById(R.id.home_pager);
            // Each tab is made current in turn, and its loading dialog must close before the next
            // tab is shown.
            for (int tab = 1; tab <= 3; tab++) { // 新车, 导购, 评测
                pager.setCurrentItem(tab);
                waitForDialogsClosed();
            }
            open(VideoDetailActivity.class, "18");
            waitForDialogsClosed();
            open(ReviewsDetailActivity.class, "30");
            waitForDialogsClosed();
            // The failed review load shows the network-unavailable toast.
            assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        } finally {
            TestSupport.serverDown(false);
        }
        // Back online, id "999" gets a reply but no review, and the page must say so and close its
        // dialog.
        open(ReviewsDetailActivity.class, "999");
        waitForDialogsClosed();
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
    }

    /** A comment the server refuses or that fails on the network closes the loading dialog and says why, on the video and the review page. */
    @Test
    public void refusedOrFailedCommentClosesTheDialog() {
        login();
        // The loop covers the two pages by their player view: mWebView belongs to the video page
        // and exteriorWebView to the review page.
        for (int player : new int[]{R.id.mWebView, R.id.exteriorWebView}) {
            final Activity page = player == R.id.mWebView ? open(VideoDetailActivity.class, "19") : open(ReviewsDetailActivity.class, "30");
            WebView web = page.findViewById(player);
            TestSupport.waitFor(() -> ((TextView) page.findViewById(R.id.car_name)).getText().length() > 0);
            // Progress 100 closes the page's loading dialog, so the dialog checks below see only
            // what sending a comment opens.
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100); // the page has loaded
            // An empty box shows the empty-content toast, and any dialog the tap opened must be
            // closed.
            page.findViewById(R.id.btn_send).performClick(); // nothing typed
            waitForToast("评论内容不能为空");
            waitForDialogsClosed();
            ((EditText) page.findViewById(R.id.et_sendmessage)).setText("好");
            // With text typed and the server down, the send fails, and the page must show the
            // network toast and close its dialog.
            TestSupport.serverDown(true);
            try {
                page.findViewById(R.id.btn_send).performClick();
                waitForToast("网络不可用，请检查网络");
                waitForDialogsClosed();
            } finally {
                TestSupport.serverDown(false);
            }
        }
    }

    /** The player's chrome client shows a video full screen and back, and still closes the loading dialog when the page has loaded. */
    @Test
    public void playerGoesFullScreenAndClosesItsDialog() {
        VideoDetailActivity video = open(VideoDetailActivity.class, "19");
        WebView web = video.findViewById(R.id.mWebView);
        WebChromeClient client = shadowOf(web).getWebChromeClient();
        View player = new View(video);
        // Showing a custom view puts the player into videoLayout and sets FLAG_FULLSCREEN on the
        // window, and hiding it undoes both.
        client.onShowCustomView(player, new WebChromeClient.CustomViewCallback() {
            public void onCustomViewHidden() {
            }
        });
        ViewGroup videoLayout = video.findViewById(R.id.videoLayout);
        assertEquals(player, videoLayout.getChildAt(0));
        assertTrue((video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        client.onHideCustomView();
        assertEquals(0, videoLayout.getChildCount());
        assertEquals(0, video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The chrome client still closes the loading dialog on progress 100 after a full-screen
        // round trip.
        client.onProgressChanged(web, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A recycled row hides the reply block of a comment that replies to none, and clears the picture slots the next item lacks. */
    @Test
    @SuppressWarnings("unchecked")
    public void recycledRowsDropWhatThePreviousItemShowed() {
        // Review 30's comments are read both on the review page and on CommentActivity, opened
        // with uuid "news-30".
        login();
        RecyclerView comments = open(ReviewsDetailActivity.class, "30").findViewById(R.id.mCommentRecycerView);
        waitForAdapter(comments);
        Intent intent = new Intent(context, CommentActivity.class).putExtra("uuid", "news-30");
        final RecyclerView all = Robolectric.buildActivity(CommentActivity.class, intent).setup().get().findViewById(R.id.rv_recycler_view);
        TestSupport.waitFor(() -> all.getAdapter().getItemCount() == 3); // header + 2 comments
        for (RecyclerView list : new RecyclerView[]{comments, all}) {
            int first = list == all ? 1 : 0; // the reply, then the comment it replies to
            RecyclerView.Adapter adapter = list.getAdapter();
            // One holder is bound to two positions in turn, the way a recycled row is rebound:
            // first the reply, whose parent block shows, then the comment it replies to, which
            // must hide that block.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(first));
            adapter.bindViewHolder(holder, first);
            assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.layout).getVisibility());
            adapter.bindViewHolder(holder, first + 1);
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.layout).getVisibility());
        }

        // Gson's fromJson accepts the unquoted names and single quotes of these literals. img_list
        // is a comma-separated list of picture addresses: three for the first item and one for the
        // second.
        Gson gson = new Gson();
        List<Reviews.DataBean> pictures = new ArrayList<>();
        pictures.add(gson.fromJson("{catid:'30',title:'三张',img_list:'http://img.stub.example/a.png,http://img.stub.example/b.png,http://img.stub.example/c.png'}", Reviews.DataBean.class));
        pictures.add(gson.fromJson("{catid:'30',title:'一张',img_list:'http://img.stub.example/d.png'}", Reviews.DataBean.class));
        ReviewsListAdapter adapter = new ReviewsListAdapter(pictures, context);
        // The row built for item 0 is passed back as convertView for item 1, so its three filled
        // picture slots are reused.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("http://img.stub.example/d.png", ((NetworkImageView) row.findViewById(R.id.atlas_first)).getImageURL());
        // Item 1 has one picture, so only the first slot keeps an address and the second and third
        // must be cleared to null.
        assertEquals(null, ((NetworkImageView) row.findViewById(R.id.atlas_second)).getImageURL());
        assertEquals(null, ((NetworkImageView) row.findViewById(R.id.atlas_third)).getImageURL());
    }

    /** Forum rows of the feed show their post time as news rows do (epoch seconds), and a recycled picture row keeps only its own pictures. */
    @Test
    public void forumRowsShowTheirTimeAndOwnPictures() {
        final List<HomeList.DataBean> rows = new ArrayList<>();
        // Rows come straight from the app's index call with "1" and "100". The error callback is
        // empty, so a failed call ends in a waitFor timeout rather than an assertion.
        NetworkHttpServer.getIndexList("1", "100", new ResultCallback<HomeList>() {
            public void onError(Request request, Exception e) {
            }

            public void onResponse(HomeList list) {
                rows.addAll(list.getData());
            }
        });
        TestSupport.waitFor(() -> !rows.isEmpty());
        NewAdapter adapter = new NewAdapter(context, rows);
        // -1 marks a title not found; getView would then fail on the missing position.
        int three = -1, one = -1, text = -1;
        for (int i = 0; i < rows.size(); i++) {
            String title = rows.get(i).getTitle();
            if (title.equals("自驾去海边")) three = i; // 3 pictures, posted 1765392000
            if (title.equals("冬天续航掉多少")) one = i; // 1 picture, posted 1765406400
            if (title.equals("提车一个月作业")) text = i; // no picture, posted 1765413600
        }
        // The expected times use the same pattern in the test's default time zone, so they match
        // however the zone shifts the hour.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM HH:mm");
        View row = adapter.getView(three, null, null);
        assertEquals("http://img.stub.example/bbs/104-3.png", ((NetworkImageView) row.findViewById(R.id.atlas_third)).getImageURL());
        // The three-picture row is reused for the one-picture row; its second and third slots must
        // be null, and its time must be that row's own.
        row = adapter.getView(one, row, null);
        assertEquals(null, ((NetworkImageView) row.findViewById(R.id.atlas_second)).getImageURL());
        assertEquals(null, ((NetworkImageView) row.findViewById(R.id.atlas_third)).getImageURL());
        // The post time is in seconds and Date takes milliseconds: 1765406400 × 1000 =
        // 1765406400000.
        assertEquals(format.format(new Date(1765406400000L)), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        // The text-only forum row gets a fresh view and must show its time the same way.
        row = adapter.getView(text, null, null);
        assertEquals(format.format(new Date(1765413600000L)), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
    }

    /** A load-more that fails is asked for again by the next one, in the review and the video lists. */
    @Test
    public void failedLoadMoreAsksForThePageAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.home_pager);
        pager.setCurrentItem(3);
        ReviewsFragment reviews = fragment(main, ReviewsFragment.class);
        final ListView list = reviews.getView().findViewById(R.id.mListView);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10);
        // The review count before any load-more is kept, so the final check can expect exactly two
        // more rows.
        final int shown = list.getAdapter().getCount();
        pager.setCurrentItem(4);
        final RecyclerView videos = fragment(main, VideoFragment.class).getView().findViewById(R.id.rv_recycler_view);
        waitForRows(videos, 11); // the pull-to-refresh header + 10 videos
        // The first pass runs with the server down, so both load-mores fail. The second pass runs
        // with it up and must fetch the same page again.
        for (boolean down : new boolean[]{true, false}) {
            TestSupport.serverDown(down);
            try {
                reviews.onLoad((PullableListView) list);
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                // Scrolling far past the end and then calling the scroll callbacks by hand reaches
                // the list's bottom-of-list check without a real fling.
                videos.scrollBy(0, 100000); // scrolled down to the end
                videos.onScrolled(0, 10);
                videos.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                waitForDialogsClosed();
            } finally {
                TestSupport.serverDown(false);
            }
        }
        // 13 = header + 10 videos of page 1 + the last 2 of 12. Had the failed load advanced the
        // page, page 3 would add nothing.
        waitForRows(videos, 13); // page 2 holds the last 2 of 12
        // The review list likewise gains just the two rows of its next page.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == shown + 2);
    }

    /** Once the home tab's view is gone, its order messages stop rotating. */
    @Test
    public void orderMessagesStopWithTheHomeView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Gallery gallery = main.findViewById(R.id.mGalley);
        // The gallery gets an adapter once the header reply arrives, which is when the order
        // messages start rotating.
        TestSupport.waitFor(() -> gallery.getAdapter() != null); // the header has arrived
        TextSwitcher messages = main.findViewById(R.id.order_message);
        ((ViewPager) main.findViewById(R.id.home_pager)).setCurrentItem(2, false); // the home tab's view is destroyed
        // The shown child is recorded after the home tab's view is gone; three seconds later it
        // must still be the same one.
        int shown = messages.getDisplayedChild();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // one turn of the 3 s rotation
        assertEquals(shown, messages.getDisplayedChild());
    }

    /** Location keeps the interval of the option it was set up with (about once a session). */
    @Test
    public void locationKeepsItsInterval() {
        locate("江苏省", "南京市");
        ShadowLocationManager manager = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // Requests on both the network and GPS providers are gathered, because either provider may
        // have been asked.
        List<LocationRequest> requests = new ArrayList<>(manager.getLocationRequests(LocationManager.NETWORK_PROVIDER));
        requests.addAll(manager.getLocationRequests(LocationManager.GPS_PROVIDER));
        // 200000000 ms is about 55.6 hours (200000000 / 3600000), long enough that the location is
        // updated about once a session.
        assertEquals(200000000L, requests.get(0).getIntervalMillis());
    }

    /** Leaving a review stops its score bars' timer; the section menu's 内饰 jumps below the header and 外观. */
    @Test
    public void reviewTimerStopsAndInteriorJumpAddsTheHeader() {
        // Timer threads are counted before the review opens, because other tests may have left
        // timers running.
        int timers = timerThreads();
        ActivityController<ReviewsDetailActivity> controller = Robolectric.buildActivity(ReviewsDetailActivity.class,
                new Intent(context, ReviewsDetailActivity.class).putExtra("id", "30")).setup();
        ReviewsDetailActivity review = controller.get();
        waitForText((TextView) review.findViewById(R.id.news_title), "Model S P90D 深度评测");
        // Loading the review starts exactly one more Timer thread, the one behind the score bars.
        assertEquals(timers + 1, timerThreads());
        review.findViewById(R.id.img_suspension).performClick();
        // The section menu is a popup, so 内饰 is found through the application's latest popup
        // window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_interior).performClick();
        // The jump lands below the header and the exterior web view, so the scroll offset must
        // equal the sum of their heights.
        int expected = review.findViewById(R.id.toplayout).getHeight() + review.findViewById(R.id.exteriorWebView).getHeight();
        // With both heights zero, the equality below would pass without any jump, so a positive
        // sum is required first.
        assertTrue(expected > 0);
        assertEquals(expected, review.findViewById(R.id.mScrollview).getScrollY());
        // Tearing the activity down must cancel the timer, and the count must fall back to its
        // value from before the review opened.
        controller.pause().stop().destroy();
        TestSupport.waitFor(() -> timerThreads() == timers);
    }

    /**
     * java.util.Timer names its threads "Timer-" followed by a number. The count covers every live
     * timer in the process, so callers compare it with an earlier count rather than with a fixed
     * number.
     */
    private static int timerThreads() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Timer-") && t.isAlive()) n++;
        }
        return n;
    }

    /**
     * Polls until no dialog that Robolectric has seen shown is still showing; with no dialogs at
     * all, it ends at once.
     */
    private static void waitForDialogsClosed() {
        TestSupport.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) return false;
            }
            return true;
        });
    }

    /**
     * Sets the address the geocoder answers with, grants both location permissions, and builds
     * MainActivity so it asks for location. It then feeds a GPS fix and polls until a province has
     * been stored.
     */
    private void locate(String province, String city) {
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(province);
        address.setLocality(city);
        FixedGeocoder.result = Collections.singletonList(address);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(MainActivity.class).setup();
        // FixedGeocoder ignores the coordinates, so these values only have to make a valid fix;
        // the address comes from the province and city arguments.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.06);
        fix.setLongitude(118.79);
        fix.setTime(System.currentTimeMillis());
        // The fix is fed through the LocationManager shadow, which hands it to the listeners the
        // activity registered.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !Tool.getValue(context, "mProvince").equals("");
            }
        });
    }

    /** The device's address lookup: answers with the address the test sets. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        /**
         * Static, so it outlives a test; each call to locate() replaces it before the activity
         * asks for an address.
         */
        static List<Address> result = new ArrayList<>();

        /**
         * Returns the set list whatever the coordinates and maxResults, so a lookup always yields
         * the address given to locate().
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return result;
        }
    }

    /** Logs in as the seed user 1 through the app's password login call and stores the login as the app does. */
    static void login() {
        // The application context is used because login() is static and is also called before any
        // activity exists.
        final Context context = RuntimeEnvironment.getApplication();
        // The error callback does nothing, so a refused login shows up only as a waitFor timeout
        // below.
        NetworkHttpServer.getPwLogin("wang@mail.example", "123456", "1", new ResultCallback<Login>() {
            public void onError(Request request, Exception e) {
            }

            public void onResponse(Login login) {
                // The token and the user id are stored under the keys the app reads, so screens
                // built afterwards count as logged in.
                Tool.putValue(context, "loginToken", login.getData().getToken());
                Tool.putValue(context, "uid", login.getData().getUser().getId());
            }
        });
        // Waits until the stored token is non-empty; a test that cleared it can log in again this
        // way.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !Tool.getValue(context, "loginToken").equals("");
            }
        });
    }

    /**
     * Builds and sets up an activity whose intent carries the given id as the "id" extra.
     */
    static <T extends Activity> T open(Class<T> type, String id) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id)).setup().get();
    }

    static Intent assertStarted(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call checks
        // the next start in order. If nothing was started, next is null and the following line
        // throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Returns the first fragment of the given type that the support fragment manager holds now. A
     * tab that has not been made current, or whose fragment was removed, gives an AssertionError.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A bound row of a RecyclerView's adapter. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        // Each call makes and binds a new holder rather than reading an attached row, so a row
        // taken before a reload keeps its old content.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Waits for an exact adapter count, so a list still short of it, or longer than it, keeps the
     * wait going.
     */
    static void waitForCount(final ListView list, final int count) {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    /**
     * Waits only for an adapter with at least one item, for when the exact count is checked
     * afterwards.
     */
    static void waitForAdapter(final RecyclerView list) {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
    }

    /**
     * Like waitForCount but for a RecyclerView, where header rows are part of getItemCount.
     */
    static void waitForRows(final RecyclerView list, final int count) {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /**
     * Compares the full text, so a view showing a different count keeps the wait going.
     */
    static void waitForText(final TextView view, final String text) {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return view.getText().toString().equals(text);
            }
        });
    }

    /**
     * Only the latest toast is checked; a toast shown and then followed by another before the poll
     * runs is not seen.
     */
    static void waitForToast(final String text) {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
