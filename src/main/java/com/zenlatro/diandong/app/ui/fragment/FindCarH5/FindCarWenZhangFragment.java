/*
 * Shows a car series' article page in a WebView and turns taps on links into native screens
 * instead of in-page navigation. A loading dialog is shown before the page loads and is dismissed
 * by the WebChromeClient once progress reaches 100. The WebViewClient inspects each tapped URL's
 * query string and path, then starts a car detail, news, video or in-app web screen for the
 * matching shapes.
 */
package com.zenlatro.diandong.app.ui.fragment.FindCarH5;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.ui.activity.BuyCarDetailActivity;
import com.zenlatro.diandong.app.ui.activity.NewsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.VideoDetailActivity;
import com.zenlatro.diandong.app.ui.activity.WebViewActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.shizhefei.fragment.LazyFragment;

public class FindCarWenZhangFragment extends LazyFragment {
    private WebView mWebView ;
    private LodingDialog lodingDialog;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_webview);

        // The dialog is shown here and dismissed only in onProgressChanged, so it stays up until
        // the page reports full progress.
        lodingDialog=new LodingDialog(getActivity(),"", R.style.ShareDialog);
        lodingDialog.show();

        mWebView= (WebView) findViewById(R.id.mWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // The series id is read from the host activity's intent extra "cxid", and the fromApp=1
        // parameter is appended after it.
        mWebView.loadUrl("http://car.app-site.example/chexi/wenzhang/"+getActivity().getIntent().getStringExtra("cxid")+"?fromApp=1");
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.i("newProgress",""+newProgress);
                // Intermediate progress values are only logged; only 100 closes the dialog.
                if (newProgress==100){
                    lodingDialog.dismiss();
                }

            }
        });
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A contentid of another type, or a last parameter without a value, opens nothing.
                if (url.indexOf("&") > -1 && url.indexOf("?") > -1){
                    // Trace: "...?kind=news&contentid=42" gives str = ["kind=news",
                    // "contentid=42"] and pzid = ["contentid", "42"]. Only the last parameter
                    // decides pzid versus contentid, and the first parameter's value picks the
                    // screen.
                    String[] str = url.split("\\?")[1].split("&");
                    String[] pzid = str[str.length-1].split("=");
                    Intent intent = new Intent();
                        // Example: "...?x=1&pzid=7" opens BuyCarDetailActivity with extra pzid
                        // "7".
                        if (pzid.length > 1 && pzid[0].equals("pzid")){
                            intent.setClass(getActivity(),BuyCarDetailActivity.class);
                            intent.putExtra("pzid",pzid[1]);
                             startActivity(intent);
                        }else if (pzid.length > 1 && pzid[0].equals("contentid")){
                            if (str[0].split("=")[1].equals("news")){
                                intent.setClass(getActivity(), NewsDetailActivity.class);
                            }else if(str[0].split("=")[1].equals("video")){
                                intent.setClass(getActivity(), VideoDetailActivity.class);
                            }

                            intent.putExtra("id",pzid[1]);
                            // The component is set only when the first value was "news" or
                            // "video", so this check keeps other kinds from starting an intent
                            // with no target.
                            if (intent.getComponent() != null) startActivity(intent);
                        }


                }
                if (url.split("/").length > 3 && url.split("/")[3].equals("subsidy")){
                    Intent intents = new Intent(getActivity(), WebViewActivity.class);
                    intents.putExtra("url", Tool.fromApp(url));
                    getActivity().startActivity(intents);
                }
                // Returning true stops the WebView from loading every tapped URL itself, so a link
                // matching none of the cases above does nothing.
                return true;
            }
        });

    }

}
