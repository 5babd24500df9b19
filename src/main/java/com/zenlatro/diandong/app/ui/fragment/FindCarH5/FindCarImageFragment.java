/*
 * Shows a car series' picture page in a WebView and decides, per tapped link, whether to open a
 * native screen or reload in place. Only links containing '&' are parsed. Those go to a subsidy
 * WebViewActivity, or to PicturesActivty when the second query key is "cxid", or are reloaded with
 * "&fromApp=1" appended. Links without '&' are reloaded with "?fromApp=1". The loading dialog from
 * view creation closes when progress reaches 100.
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
import com.zenlatro.diandong.app.ui.activity.PicturesActivty;
import com.zenlatro.diandong.app.ui.activity.WebViewActivity;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.shizhefei.fragment.LazyFragment;

public class FindCarImageFragment extends LazyFragment {

  private WebView mWebView;
  private LodingDialog lodingDialog;

  @Override
  protected void onCreateViewLazy(Bundle savedInstanceState) {
    super.onCreateViewLazy(savedInstanceState);
    setContentView(R.layout.fragment_webview);
    lodingDialog = new LodingDialog(getActivity(), "", R.style.ShareDialog);
    lodingDialog.show();
    mWebView = (WebView) findViewById(R.id.mWebView);
    //WebSettings对象可以控制WebView的很多特性
    WebSettings settings = mWebView.getSettings();
    //启用对JavaScript的支持
    settings.setJavaScriptEnabled(true);
    // The cxid is read from the hosting activity's intent.
    String url="http://car.autosite.example/chexi/tupian/"+getActivity().getIntent().getStringExtra("cxid")+"?fromApp=1";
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
    mWebView.setWebViewClient(new WebViewClient() {
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.indexOf("&") > -1) {
          String params[] = url.split("\\?");
          String str[] = params[1].split("&");
          String[] buxSplit = url.split("/");
          if(buxSplit[3].equals("subsidy")){
            Intent intents = new Intent(getActivity(), WebViewActivity.class);
            // The flag is appended directly rather than through Tool.fromApp.
            intents.putExtra("url", url+"?fromApp=1");
            getActivity().startActivity(intents);
          }else if (str[1].split("=")[0].equals("cxid")) {
            Intent intents = new Intent(getActivity(), PicturesActivty.class);
            intents.putExtra("cxid", str[1].split("=")[1]);
            intents.putExtra("pzid", str[2].split("=")[1]);
            // The type extra is fixed at 1 for launches from this page.
            intents.putExtra("type",1);
            getActivity().startActivity(intents);

          } else {
            // The link already has a query, so the flag is joined with '&'.
            view.loadUrl(url + "&fromApp=1");
          }
        } else {
          view.loadUrl(url + "?fromApp=1");
        }

        // Returning true cancels the original navigation. The in-place cases load the flagged link
        // through their own loadUrl calls.
        return true;
      }
    });
  }

}
