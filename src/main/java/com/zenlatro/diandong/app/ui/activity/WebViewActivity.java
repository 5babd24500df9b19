/*
 * Shows the page from the "url" extra in a WebView and copies each page title into the toolbar.
 * Taps on links are intercepted. Based on the query parameters or the first path segment, a tap
 * opens a native detail screen or another WebViewActivity, or reloads the URL in place with a
 * fromApp marker. Series links ("chexi") first look up the series through
 * NetworkHttpServer.getSeriesId, then open FindCarDetailActivity with the returned cxid. The back
 * key walks web history before it leaves the screen.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.SeriesId;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

/**
 * web界面
 */
public class WebViewActivity extends BaseActivity {
    private WebView html;
    private String url;
    private LodingDialog lodingDialog;
    /**
     * Series id from the latest getSeriesId reply, passed on to FindCarDetailActivity.
     */
    String cxid;
    TextView id_toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_web_view);
        lodingDialog = new LodingDialog(WebViewActivity.this, "", R.style.ShareDialog);
        html = (WebView) findViewById(R.id.html);
        id_toolbar = (TextView) findViewById(R.id.id_toolbar);
        url = getIntent().getStringExtra("url");
        Log.e("ssss", url);
        // The toolbar text follows the title of each page the WebView reports, including pages
        // loaded in place later.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("ANDROID_LAB", "TITLE=" + title);
                id_toolbar.setText(title);
            }
        };
        // 设置setWebChromeClient对象
        html.setWebChromeClient(wvcc);
        WebSettings webSettings = html.getSettings();
        //如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // Pages may ask for new windows, and script may open them without a user gesture.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With wide viewport off, the page is laid out at the WebView's own width; overview mode
        // and the single-column algorithm then shape the layout.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.getAllowFileAccess();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        html.requestFocusFromTouch();
        html.loadUrl(url);

        // Every link is handled here and true is returned, so the WebView never loads the clicked
        // URL by itself. It either opens a native screen or loads the URL with a fromApp flag
        // (joined with "&" when the URL already has a query).
        html.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent();
                // A query with "&" is routed by its last parameter's name; its first parameter must
                // hold a "=", or the split throws. For example, "...?type=news&contentid=12" opens
                // NewsDetailActivity with id "12"; the first parameter's value chooses news or video,
                // and any other type, or a last parameter without a value, loads in place like the
                // other links.
                if (url.indexOf("&") > -1 && url.indexOf("?") > -1) {
                    String str[] = url.split("\\?")[1].split("&");
                    // The last query parameter split on "=", giving a name and, if present, a
                    // value.
                    String pzid[] = str[str.length -1].split("=");
                    Log.e("logs", str[0].split("=")[1] + "");
                    // When the last parameter is "pzid", BuyCarDetailActivity opens; for example
                    // "...?a=b&pzid=7" passes "7".
                    if (pzid.length > 1 && pzid[0].equals("pzid")) {
                        intent.setClass(WebViewActivity.this, BuyCarDetailActivity.class);
                        intent.putExtra("pzid", pzid[1]);
                        startActivity(intent);
                    } else if(pzid.length > 1 && pzid[0].equals("contentid")){
                        if(str[0].split("=")[1].equals("news")){
                            intent.setClass(WebViewActivity.this, NewsDetailActivity.class);
                        }else if(str[0].split("=")[1].equals("video")){
                            intent.setClass(WebViewActivity.this, VideoDetailActivity.class);
                        }
                        intent.putExtra("id", pzid[1]);
                        if (intent.getComponent() != null) startActivity(intent);
                        else view.loadUrl(url + "&fromApp=1");
                    }
                    else {
                        url.split("/");
                        intent.setClass(WebViewActivity.this, FindCarDetailActivity.class);
                        intent.putExtra("url", url + "&fromApp=1");
                         view.loadUrl(url + "&fromApp=1");
                    }

                } else {

                    String s[] = url.split("/");
                    if (s.length > 3 && s[3].equals("chexi")) {
                        getSeriesId(s[s.length - 1], "1", url);
                    } else if (s.length > 3 && s[3].equals("pinpai")){
                        // Brand pages open in a new WebViewActivity instead of loading in place,
                        // so back returns to this page.
                        Intent text = new Intent(WebViewActivity.this,WebViewActivity.class);
                        text.putExtra("url",Tool.fromApp(url));
                        startActivity(text);
                    } else {

                        // Any other link loads in this WebView after Tool.fromApp has marked it.
                        view.loadUrl(Tool.fromApp(url));
                    }
                }
                return true;
            }
        });
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history before it leaves the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.html.canGoBack())) {
            // goBack consumes the key, so the activity only closes once the history is empty.
            this.html.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onError only logs, so the current page stays. On success, the toolbar shows the brand name
     * and FindCarDetailActivity opens with the URL plus "?fromApp=1", the cxid and a name of the
     * form "brand series".
     */
    private void getSeriesId(String seriesname, String appid, final String url) {
        NetworkHttpServer.getSeriesId(seriesname, appid, new ResultCallback<SeriesId>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("sadsasadddd",request.toString());
            }

            @Override
            public void onResponse(SeriesId json) {
                id_toolbar.setText(json.getData().getBrands().getName());
                cxid = json.getData().getCxid();
                Intent intent = new Intent();
                intent.setClass(WebViewActivity.this, FindCarDetailActivity.class);
                intent.putExtra("url", url + "?fromApp=1");
                intent.putExtra("cxid", cxid);
                intent.putExtra("name", json.getData().getBrands().getName() + " " + json.getData().getName());
                startActivity(intent);
            }
        });
    }
}
