/*
 * Shows a web page given by the "url" extra and catches every link it follows, so the WebView
 * never navigates on its own. Links with both '?' and '&' are routed by their last query
 * parameter: "pzid" opens BuyCarDetailActivity, and "contentid" opens the news or video detail
 * screen. Path links whose first segment is "chexi" go through two chained lookups, getSeries then
 * getSeriesId, before FindCarDetailActivity opens. Links whose first segment is "pinpai" open
 * WebViewActivity, and anything else loads in place. A loading dialog shown at start is dismissed
 * when progress reaches 100.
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
import com.zenlatro.diandong.app.bean.Series;
import com.zenlatro.diandong.app.bean.SeriesId;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

public class SearchH5Activity extends BaseActivity {
	private WebView html;
	private String url;
	TextView id_toolbar;
	/**
	 * Set by each getSeriesId response just before FindCarDetailActivity starts, so it holds the
	 * latest lookup.
	 */
	String cxid;
	/**
	 * Shown in onCreate before the page loads and dismissed only by onProgressChanged at 100.
	 */
	private LodingDialog lodingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_web_view);
		findViewById(R.id.view1).setVisibility(View.GONE);
		lodingDialog = new LodingDialog(SearchH5Activity.this, "", R.style.ShareDialog);
		lodingDialog.show();
		html = (WebView) findViewById(R.id.html);
		id_toolbar=(TextView)findViewById(R.id.id_toolbar);
		url=getIntent().getStringExtra("url");
		// 支持javas cript
		WebSettings webSettings = html.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.getAllowFileAccess();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		html.requestFocusFromTouch();
		html.loadUrl(url);
		html.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				Log.e("搜索",url);
				Intent intent = new Intent();
				// Both '?' and '&' are needed. A link with a single query parameter, such as
				// "?pzid=3", takes the path-based branch below instead.
				if(url.indexOf("&")>-1 && url.indexOf("?")>-1){
					// The last query parameter picks the target. For "...?type=news&contentid=5",
					// str is ["type=news","contentid=5"] and pzid is ["contentid","5"]. A last
					// parameter without a value loads in place like the other links.
					String[] str = url.split("\\?")[1].split("&");
					//获取到问号后面的所有东西
					String[] pzid = str[str.length-1].split("=");
					//判断最后一个&后面的参数是什么。
					if (pzid.length>1 && pzid[0].equals("pzid")){
						intent.setClass(SearchH5Activity.this, BuyCarDetailActivity.class);
						intent.putExtra("pzid", pzid[1]);
						SearchH5Activity.this.startActivity(intent);
					}else if(pzid.length>1 && pzid[0].equals("contentid")){
						// For contentid links, the value of the first query parameter, "news" or
						// "video", picks the detail screen; any other type loads in place.
						if(str[0].split("=")[1].equals("news")){
							//判断新闻资讯还是媒体视频
							intent.setClass(SearchH5Activity.this, NewsDetailActivity.class);
						}else if(str[0].split("=")[1].equals("video")){
							intent.setClass(SearchH5Activity.this, VideoDetailActivity.class);
						}
						//判断完了之后去获取id
						intent.putExtra("id",pzid[1]);
						// getComponent() is still null only when the type was neither news nor
						// video, because only those two branches call setClass.
						if (intent.getComponent() != null) SearchH5Activity.this.startActivity(intent);
						else view.loadUrl(url);
					}
					else{
						url.split("/");
						//要是什么都不是，那就跳到H5里。
						view.loadUrl(url);
					}
				}
				else {
					String[] slash = url.split("/");
					if(slash.length>3 && slash[3].equals("chexi")){
						//判断是不是chexi
						getSeries(slash[slash.length-1],"1101",url);
					}else if(slash.length>3 && slash[3].equals("pinpai")){
						Intent text = new Intent(SearchH5Activity.this,WebViewActivity.class);
						// The link is passed through Tool.fromApp before WebViewActivity receives
						// it, and the current page stays where it is.
						text.putExtra("url",Tool.fromApp(url));
						SearchH5Activity.this.startActivity(text);
					}else{
						//要是什么都不是，那就跳到H5里。
						view.loadUrl(url);
					}
				}
				//拦截到更改了。
				return true;
			}
		});
		html.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				Log.i("newProgress", newProgress+"");
				if (newProgress == 0) {

				} else if (newProgress == 100) {
					// The dialog is dismissed at 100, so every completed load calls dismiss,
					// including later in-place loads.
					lodingDialog.dismiss();
				}
			}

		});
		findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 覆盖手机按键
		boolean ret = false;
		// Back first steps through WebView history, and the default handling runs only when there
		// is no earlier page.
		if (keyCode == KeyEvent.KEYCODE_BACK && html.canGoBack()) {
			html.goBack();
			ret = true;

		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	/**
	 * Second step of a chexi link. The response supplies the cxid and a title made of the brand
	 * name, a space and the series name; for example, brand "A" and series "B" give "A B". Errors
	 * are only logged, so nothing opens.
	 */
	private void getSeriesId(String seriesname,String appid,final String url){
		NetworkHttpServer.getSeriesId(seriesname, appid, new ResultCallback<SeriesId>() {
			@Override
			public void onError(Request request, Exception e) {
				Log.e("sadsasadddd",request.toString());
			}
			@Override
			public void onResponse(SeriesId json) {
				cxid=json.getData().getCxid();
				Intent intent = new Intent();
				intent.setClass(SearchH5Activity.this, FindCarDetailActivity.class);
				intent.putExtra("url",Tool.fromApp(url));
				intent.putExtra("cxid", cxid);
				intent.putExtra("name", json.getData().getBrands().getName()+" "+json.getData().getName());
				SearchH5Activity.this.startActivity(intent);
			}

		});
	}
	/**
	 * First step of a chexi link. It resolves the series name, then builds a chexi page URL from
	 * the returned pinyin and asks getSeriesId with that pinyin and "1". Errors are only logged.
	 */
	private void getSeries(String seriesname, String city,final String url){
		NetworkHttpServer.getSeries(seriesname, city, new ResultCallback<Series>() {
			@Override
			public void onError(Request request, Exception e) {
				Log.e("sadsasadddd",request.toString());
			}
			@Override
			public void onResponse(Series json) {

				//直接跳转。
				Log.e("sssss",url);
				String fromAppUrl = "http://car.carportal.example/chexi/"+json.getData().getPinyin()+"?fromApp=1";
				getSeriesId(json.getData().getPinyin(),"1",fromAppUrl);
			}

		});
	}

}
