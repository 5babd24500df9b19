/*
 * Shows a car series' forum page in a WebView and opens forum posts natively. The loading dialog
 * shown at view creation is dismissed when page progress reaches 100. Subsidy links open
 * WebViewActivity and stop there. Every other link is handed to ForumPostsDetailActivity, with the
 * value of its last query parameter as the post id. The WebView itself never follows a tapped
 * link.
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
import com.zenlatro.diandong.app.ui.activity.ForumPostsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.WebViewActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.shizhefei.fragment.LazyFragment;

public class FindCarForumFragment extends LazyFragment {

  private WebView mWebView;
  private LodingDialog lodingDialog;

  @Override
  protected void onCreateViewLazy(Bundle savedInstanceState) {
    super.onCreateViewLazy(savedInstanceState);
    setContentView(R.layout.fragment_webview);
    lodingDialog = new LodingDialog(getActivity(), "", R.style.ShareDialog);
    lodingDialog.show();
    mWebView = (WebView) findViewById(R.id.mWebView);
    // The chrome client is registered before loadUrl here, so progress from the first load reaches
    // the dialog-dismissing callback.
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
    //WebSettings对象可以控制WebView的很多特性
    WebSettings settings = mWebView.getSettings();
    //启用对JavaScript的支持
    settings.setJavaScriptEnabled(true);
    // The series id comes from the hosting activity's "cxid" extra. If it is missing, the path
    // contains "null".
    String url="http://car.autosite.example/chexi/bbs/"+getActivity().getIntent().getStringExtra("cxid")+"?fromApp=1";
    mWebView.loadUrl(url);

    mWebView.setWebViewClient(new WebViewClient(){
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String[] buxSplit = url.split("/");
        if(buxSplit.length>3 && buxSplit[3].equals("subsidy")){
          Intent intents = new Intent(getActivity(), WebViewActivity.class);
          intents.putExtra("url", Tool.fromApp(url));
          getActivity().startActivity(intents);
          // Returning early makes the subsidy route exclusive: a subsidy link never also opens a
          // forum post.
          return true;
        }

        // Every other tapped link reaches this step, and the value of its last query parameter
        // becomes "tid". For example, "?fid=3&tid=99" opens ForumPostsDetailActivity with tid "99".
        // A link without a query, or whose last parameter has no value, opens nothing.
        String params[]=url.split("\\?");
        // A link with no '?' has a single element after the split and is ignored.
        if(params.length<2) return true;
        String str[]=params[1].split("&");
        String tid[]=str[str.length-1].split("=");
        // A last parameter such as "flag" splits to one element and carries no id, so nothing
        // opens.
        if(tid.length<2) return true;
        Intent intent = new Intent();
        intent.setClass(getActivity(), ForumPostsDetailActivity.class);
        intent.putExtra("tid",tid[1]);
        startActivity(intent);
        // Every path ends in true, so the WebView never loads the tapped link in place.
        return true;
      }
    });
  }

}
