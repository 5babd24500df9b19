/*
 * Shows a car series' configuration comparison page in a WebView and maps taps on its links to
 * native screens. A loading dialog covers the first load and is dismissed once progress reaches
 * 100. The link handler first routes by the last query parameter to purchase, news or video
 * detail. It then separately checks for a subsidy path that opens WebViewActivity, so one link may
 * start two screens. Every link is consumed, and the comparison page stays loaded.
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

public class FindCarPeiZhiFragment extends LazyFragment {

  private WebView mWebView;
  private LodingDialog lodingDialog;

  @Override
  protected void onCreateViewLazy(Bundle savedInstanceState) {
    super.onCreateViewLazy(savedInstanceState);
    setContentView(R.layout.fragment_webview);
    // Created per view creation; only the progress callback below dismisses it.
    lodingDialog = new LodingDialog(getActivity(), "", R.style.ShareDialog);
    lodingDialog.show();
    mWebView = (WebView) findViewById(R.id.mWebView);
    //WebSettings对象可以控制WebView的很多特性
    WebSettings settings = mWebView.getSettings();
    //启用对JavaScript的支持
    settings.setJavaScriptEnabled(true);
    // This page lives under "duibi/chexi" rather than "chexi/...". Its id comes from the
    // activity's "cxid" extra, and a missing extra yields "null" in the path.
    String url="http://car.autosite.example/duibi/chexi/"+getActivity().getIntent().getStringExtra("cxid")+"?fromApp=1";
    mWebView.loadUrl(url);
    mWebView.setWebChromeClient(new WebChromeClient(){
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.i("newProgress",newProgress+"");
        if(newProgress !=0 &&newProgress == 100){
          lodingDialog.dismiss();
        }
      }
    });
    mWebView.setWebViewClient(new WebViewClient(){
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Links with two or more query parameters are routed by the last one. For example,
        // "x=news&contentid=42" opens NewsDetailActivity with id "42", and "...&pzid=7" opens
        // BuyCarDetailActivity with pzid "7". Another type, or a last parameter without a value,
        // opens nothing.
        if(url.indexOf("&")>-1 && url.indexOf("?")>-1){
          String params[]=url.split("\\?");
          String str[]=params[1].split("&");
          // For "type=video&contentid=42", str is {"type=video", "contentid=42"} and tid is
          // {"contentid", "42"}.
          String tid[]=str[str.length-1].split("=");
          Intent intent = new Intent();
          if(tid.length>1 && tid[0].equals("pzid")){
            intent.setClass(getActivity(), BuyCarDetailActivity.class);
            intent.putExtra("pzid",tid[1]);
            startActivity(intent);
          }else if(tid.length>1 && tid[0].equals("contentid")){
            // The detail type is the value of the first parameter, whatever its key.
            if(str[0].split("=")[1].equals("news")){
              intent.setClass(getActivity(), NewsDetailActivity.class);
            }else if(str[0].split("=")[1].equals("video")){
              intent.setClass(getActivity(), VideoDetailActivity.class);
            }
            intent.putExtra("id",tid[1]);
            // An unknown type leaves the component unset, so the intent is never started.
            if(intent.getComponent()!=null) startActivity(intent);
          }
        }
        String[] buxSplit = url.split("/");
        if(buxSplit.length>3 && buxSplit[3].equals("subsidy")){
          Intent intents = new Intent(getActivity(), WebViewActivity.class);
          intents.putExtra("url", Tool.fromApp(url));
          getActivity().startActivity(intents);
        }
        // Returning true keeps the WebView from loading any tapped link itself.
        return true;
      }
    });
  }

}
