/*
 * Shows a car-detail web page inside a WebView and turns taps on its links into app screens. The
 * launching activity's intent supplies the start url and the chosen city, which go to the page as
 * the cookies cityName and cityId before each load. shouldOverrideUrlLoading reads each tapped
 * url, by query parameters or by path segment, and opens a detail activity, a city picker, a
 * series lookup or another web screen. After the city picker returns, onActivityResult resets both
 * cookies and reloads the start url. The page title is kept for the share button in the host
 * activity.
 */
package com.zenlatro.diandong.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.SeriesId;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.activity.BuyCarDetailActivity;
import com.zenlatro.diandong.app.ui.activity.CityActivity;
import com.zenlatro.diandong.app.ui.activity.FindCarDetailActivity;
import com.zenlatro.diandong.app.ui.activity.ForumPostsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.NewsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.PicturesActivty;
import com.zenlatro.diandong.app.ui.activity.ReviewsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.VideoDetailActivity;
import com.zenlatro.diandong.app.ui.activity.WebViewActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.shizhefei.fragment.LazyFragment;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

public class FindCarDetailFragment extends LazyFragment {
    private WebView mWebView;
    private String titles;
    private LodingDialog lodingDialog;
    private String mProvince, mCity, CityId;
    private String url;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_webview);
        lodingDialog = new LodingDialog(getActivity(), "", R.style.ShareDialog);
        mCity = Tool.getValue(getActivity(), "mCity");
        // These values come from the launching intent. A missing extra stays null, and string
        // concatenation then writes the literal text "null" into the cookie.
        mCity = getActivity().getIntent().getStringExtra("mCity");
        mProvince = getActivity().getIntent().getStringExtra("mProvince");
        CityId = getActivity().getIntent().getStringExtra("CityId");
        // Every page loaded here carries the fromApp=1 query marker (joined with "&" when the url
        // already has a query). The same marker is appended to URLs handed on to other screens.
        url = Tool.fromApp(getActivity().getIntent().getStringExtra("url"));
        mWebView = (WebView) findViewById(R.id.mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Each string holds one name=value pair, so setCookie is called once per cookie.
        String cookie = "cityName=" + mCity + "; ";
        String cookieID = "cityId=" + CityId + "; ";
        // The cookies are set before loadUrl so that the first request for the page already
        // carries the city.
        syncCookie(getActivity(), url, cookie);
        syncCookie(getActivity(), url, cookieID);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("urlMap", url);
                String[] strs = url.split("/");
                if (strs.length > 3 && strs[3].equals("city")) {
                    Intent intent = new Intent(getActivity(), CityActivity.class);
                    intent.putExtra("mProvince", mProvince);
                    intent.putExtra("mCity", mCity);
                    intent.putExtra("CityId", CityId);
                    // Request code 0 is the one onActivityResult checks for the city picker's
                    // result.
                    startActivityForResult(intent, 0);
                    return true;
                }
                if (strs.length > 3 && strs[3].equals("subsidy")) {
                    Intent intents = new Intent(getActivity(), WebViewActivity.class);
                    intents.putExtra("url", Tool.fromApp(url));
                    getActivity().startActivity(intents);
                    return true;
                }

                // Query URLs are routed by their last parameter. For example,
                // "?type=news&contentid=42" gives str ["type=news", "contentid=42"] and pzid
                // ["contentid", "42"]. The value of the first parameter then picks news, video or
                // roadtest; any other type, or a last parameter without a value, opens nothing.
                if (url.indexOf("&") > -1 && url.indexOf("?") > -1) {
                    String[] str = url.split("\\?")[1].split("&");
                    String[] pzid = str[str.length - 1].split("=");
                    Intent intent = new Intent();
                    if (str[1].split("=")[0].equals("cxid")) {
                        // A photo link (second parameter cxid) opens only the gallery, below.
                    } else if (pzid.length > 1 && pzid[0].equals("pzid")) {
                        Log.e("url", url);
                        intent.setClass(getActivity(),
                                BuyCarDetailActivity.class);
                        intent.putExtra("pzid", pzid[1]);
                        startActivity(intent);
                    } else if (pzid.length > 1 && pzid[0].equals("contentid")) {
                        if (str[0].split("=")[1].equals("news")) {
                            intent.setClass(getActivity(),
                                    NewsDetailActivity.class);
                        } else if (str[0].split("=")[1].equals("video")) {
                            intent.setClass(getActivity(),
                                    VideoDetailActivity.class);
                        } else if (str[0].split("=")[1].equals("roadtest")) {
                            intent.setClass(getActivity(),
                                    ReviewsDetailActivity.class);
                        }

                        intent.putExtra("id", pzid[1]);
                        // getComponent() stays null when the type is not news, video or roadtest,
                        // and then no activity is started.
                        if (intent.getComponent() != null) startActivity(intent);
                    } else if (pzid.length > 1 && pzid[0].equals("tid")) {
                        Intent intent1 = new Intent();
                        intent1.setClass(getActivity(),
                                ForumPostsDetailActivity.class);
                        intent1.putExtra("tid", pzid[1]);
                        startActivity(intent1);
                    }
                    // A second parameter named cxid opens the picture gallery (and nothing above),
                    // with the third parameter's value as pzid, e.g. "?a=b&cxid=5&pzid=9".
                    if (str[1].split("=")[0].equals("cxid")) {
                        Intent intents = new Intent(getActivity(),
                                PicturesActivty.class);
                        intents.putExtra("cxid", str[1].split("=")[1]);
                        // The third parameter must exist and must have a value. For
                        // "?a=b&cxid=5&pzid=9" this gives pzid "9".
                        intents.putExtra("pzid", str[2].split("=")[1]);
                        intents.putExtra("type", 1);
                        getActivity().startActivity(intents);
                    }
                } else {
                    // A url without both "?" and "&" is routed by its first path segment, as in
                    // the city check above.
                    String[] slash = url.split("/");

                    if (slash.length > 3 && slash[3].equals("chexi")) {
                        // The last path segment is sent as the series name. The lookup runs
                        // asynchronously, and the screen opens only in its response.
                        getSeriesId(slash[slash.length - 1], "1", url);
                    } else if (slash.length > 3 && slash[3].equals("pinpai")) {
                        Intent text = new Intent(getActivity(),
                                WebViewActivity.class);
                        text.putExtra("url", Tool.fromApp(url));
                        startActivity(text);
                    } else
                        view.loadUrl(Tool.fromApp(url));
                }
                // Returning true for every url means the WebView never follows a link by itself.
                // Every navigation goes through the routing above.
                return true;
            }

        });
        WebChromeClient wvcc = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("ANDROID_LAB", "TITLE=" + title);
                // titles stays null until the first page reports a title. Until then the share
                // action passes a null title.
                titles = title;
            }
        };
        mWebView.setWebChromeClient(wvcc);
        // The share button is looked up in the host activity's layout, not in this fragment's
        // view, so that activity must contain img_blue_share.
        getActivity().findViewById(R.id.img_blue_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share link is the intent's raw url, without the fromApp marker, together
                // with the last title received.
                Tool.initPopupWindow(
                        getActivity(),
                        getActivity().getLayoutInflater().inflate(R.layout.fragment_webview, null),
                        getActivity().getIntent().getStringExtra("url"), titles, "");
            }
        });
    }

    /**
     * Written by the series lookup response and passed on to FindCarDetailActivity.
     */
    private String cxid;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is null when the picker closes without setting a result. The city and the page then
        // stay unchanged.
        if (requestCode == 0 && data != null) {
            mCity = data.getStringExtra("mCity");
            CityId = data.getStringExtra("CityId");
            mProvince = data.getStringExtra("mProvince");
            String cookie = "cityName=" + mCity + "; ";
            String cookieID = "cityId=" + CityId + "; ";
            syncCookie(getActivity(), url, cookie);
            syncCookie(getActivity(), url, cookieID);
            // The start url is reloaded, not the page currently shown, so any navigation done
            // inside the WebView is discarded.
            mWebView.loadUrl(url);
        }
    }

    /**
     * Below API 21, CookieSyncManager must exist before CookieManager is used. One cookie is set (a
     * cookie of the same name is replaced, the other city cookie stays). The result only says whether any cookie exists for the url
     * afterwards.
     */
    public static boolean syncCookie(Context context, String url, String cookie) {
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
        String newCookie = cookieManager.getCookie(url);
        return !TextUtils.isEmpty(newCookie);
    }

    // 跳转到车系详情
    private void getSeriesId(String seriesname, String appid, final String url) {
        // The result arrives through a callback, and the tapped url is captured as final for use
        // there.
        NetworkHttpServer.getSeriesId(seriesname, appid,
                new ResultCallback<SeriesId>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure the error is only logged, so the tap has no visible effect.
                        Log.e("sadsasadddd", request.toString());

                    }

                    @Override
                    public void onResponse(SeriesId json) {
                        Log.e("url", url);

                        cxid = json.getData().getCxid();
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), FindCarDetailActivity.class);
                        // This url comes from the path-routing branch, and the marker is joined
                        // with "?" directly instead of through Tool.fromApp.
                        intent.putExtra("url", url + "?fromApp=1");
                        intent.putExtra("cxid", cxid);
                        intent.putExtra("mProvince", mProvince);
                        intent.putExtra("mCity", mCity);
                        intent.putExtra("CityId", CityId);
                        // The title shown is the brand name and the series name joined by one
                        // space.
                        intent.putExtra("name", json.getData().getBrands()
                                .getName()
                                + " "
                                + json.getData().getName());
                        startActivity(intent);

                    }

                });

    }
}
