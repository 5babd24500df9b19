/*
 * Shows a web page whose address arrives in the "url" extra and decides, for each tapped link,
 * whether it opens a native screen or stays in the WebView. onCreate configures the WebView, loads
 * the start address tagged with fromApp=1, and installs a client that intercepts every navigation.
 * The chrome client copies each page title into the toolbar, and the share button passes the start
 * address with that title to Tool.initPopupWindow.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.LodingDialog;

public class DealsH5Acivity extends BaseActivity {

    private WebView html;
    private TextView id_toolbar;
    private ImageView img_share;
    /**
     * Receives page titles; the toolbar text it sets is also the title the share button sends.
     */
    WebChromeClient wvcc;
    private String title;
    /**
     * Start address from the intent, kept without the fromApp suffix; sharing uses this address,
     * not the page currently shown.
     */
    private String url;
    private LodingDialog lodingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_web_view);
        lodingDialog=new LodingDialog(DealsH5Acivity.this,"",R.style.ShareDialog);
        html = (WebView) findViewById(R.id.html);
        id_toolbar = (TextView) findViewById(R.id.id_toolbar);
        img_share = (ImageView) findViewById(R.id.img_share);
        img_share.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // The extra must be present, because the indexOf tests below are called on it.
        url = intent.getStringExtra("url");
        wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("ANDROID_LAB", "TITLE=" + title);
                id_toolbar.setText(title);
            }
        };

        html.setWebChromeClient(wvcc);
        WebSettings webSettings = html.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置支持JavaScript脚本
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportMultipleWindows(true); // 可多重窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // JS可打开新窗口
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.getAllowFileAccess();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        html.requestFocusFromTouch(); // 如果存在文本字段，那么这个调用可能使得软键盘显示

            // A URL containing "&" or "?" gets fromApp joined with "&". Any other URL gets it with
            // "?", so ".../deal" becomes ".../deal?fromApp=1".
            if (url.indexOf("&")>-1 || url.indexOf("?")>-1){
                html.loadUrl(url+"&fromApp=1");   //携带参数，url地址参数以&符号连接   参数fromApp为标识，来自app
            }else {
                html.loadUrl(url+"?fromApp=1");
            }

        html.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent();
                // Links with "&" are routed by their last query parameter. For
                // "?type=news&contentid=5", argos is ["contentid","5"] and arr[0] gives "news", so
                // NewsDetailActivity opens with id "5". Any other type, or a last parameter without
                // a value, loads in place like the other links.
                if (url.indexOf("&")>-1 && url.indexOf("?")>-1){
                    String[] s = url.split("\\?");
                    String[] arr = s[1].split("&");
                    String[] argos = arr[arr.length-1].split("=");
                    // "?a=1&pzid=7" yields argos ["pzid","7"] and opens BuyCarDetailActivity with
                    // pzid "7".
                    if (argos.length>1 && argos[0].equals("pzid")){
                        intent.setClass(DealsH5Acivity.this, BuyCarDetailActivity.class);
                        intent.putExtra("pzid",argos[1]);
                        startActivity(intent);
                    }else if(argos.length>1 && argos[0].equals("contentid")){
                        if (arr[0].split("=")[1].equals("news")){
                            intent.setClass(DealsH5Acivity.this,NewsDetailActivity.class);
                        }else if (arr[0].split("=")[1].equals("video")){
                            intent.setClass(DealsH5Acivity.this,VideoDetailActivity.class);
                        }
                        intent.putExtra("id",argos[1]);
                        if (intent.getComponent() != null) startActivity(intent);
                        else view.loadUrl(url+"&fromApp=1");
                    }else {
                        // Any other last parameter reloads in this WebView with "&fromApp=1"
                        // added; no screen is started from this branch.
                        url.split("/");
                        intent.setClass(DealsH5Acivity.this, FindCarDetailActivity.class);
                        intent.putExtra("url",url+"&fromApp=1");
                        view.loadUrl(url+"&fromApp=1");
                    }
                }else {
                    String[] split = url.split("/");
                    // A chexi link is consumed with nothing loaded, so tapping it leaves the page
                    // unchanged.
                    if (split.length>3 && split[3].equals("chexi")){
                        // 车系链接不做处理
                    }else if (split.length>3 && split[3].equals("pinpai")){

                       // 车品牌链接在新页面打开
                        Intent intent1 = new Intent(DealsH5Acivity.this, WebViewActivity.class);
                        intent1.putExtra("url",Tool.fromApp(url));
                        startActivity(intent1);
                    }else {
                        view.loadUrl(Tool.fromApp(url));
                    }
                }
                return true;
            }
        });

        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tool.initPopupWindow(DealsH5Acivity.this,
                        getLayoutInflater().inflate(R.layout.ac_web_view,null),url,id_toolbar.getText().toString(),"");
            }
        });
    }
}
