/*
 * Hosts the app's top-level car portal in a WebView and routes taps on its links to native
 * screens. The city comes from stored values read through Tool.getValue and is sent to the page as
 * the cookies cityName and cityId. The tv_city label opens CityActivity, and onActivityResult
 * stores the picked city, updates the label, resets both cookies and reloads the fixed start url.
 * Link routing follows the same query-parameter and path-segment rules as the detail fragment, and
 * chexi paths go through an asynchronous series lookup before FindCarDetailActivity opens.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.bean.SeriesId;
import com.zenlatro.diandong.app.config.NetworkHttpServer;
import com.zenlatro.diandong.app.ui.activity.BuyCarDetailActivity;
import com.zenlatro.diandong.app.ui.activity.CityActivity;
import com.zenlatro.diandong.app.ui.activity.FindCarDetailActivity;
import com.zenlatro.diandong.app.ui.activity.NewsDetailActivity;
import com.zenlatro.diandong.app.ui.activity.SearchActivity;
import com.zenlatro.diandong.app.ui.activity.VideoDetailActivity;
import com.zenlatro.diandong.app.ui.activity.WebViewActivity;
import com.zenlatro.diandong.app.util.Tool;
import com.zenlatro.diandong.app.widget.LodingDialog;
import com.shizhefei.fragment.LazyFragment;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;

public class FindCarFragment extends LazyFragment {
	private WebView mWebView;
	private LodingDialog lodingDialog;
	private String mProvince, mCity, CityId;
	private TextView tv_city;

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_find_car);
		tv_city = (TextView) findViewById(R.id.tv_city);
		// These keys are the same extras that the city picker receives and returns, so the stored
		// city seeds the first load.
		mCity = Tool.getValue(getActivity(), "mCity");
		mProvince = Tool.getValue(getActivity(), "mProvince");
		CityId = Tool.getValue(getActivity(), "CityId");
		mWebView = (WebView) findViewById(R.id.mWebView);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.getAllowFileAccess();
		// The settings are applied before the first loadUrl below, so the first page renders with
		// them.
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN );
		mWebView.requestFocusFromTouch();
		lodingDialog = new LodingDialog(getActivity(), "", R.style.ShareDialog);
		// In this layout the button with this id opens the search screen.
		findViewById(R.id.img_blue_share).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),SearchActivity.class);
						startActivity(intent);
					}
				});
		// The url field is initialised where it is declared, which happens at construction, so it
		// is already set when the cookies are written here.
		String cookie = "cityName=" + mCity + "; ";
		String cookieID = "cityId=" + CityId + "; ";
		syncCookie(getActivity(), url, cookie);
		syncCookie(getActivity(), url, cookieID);

		mWebView.loadUrl(url);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) { // Loading
												// 进度
												// newProgress==100
												// 时代表加载完成
				super.onProgressChanged(view, newProgress);
				Log.i("newProgress", "" + newProgress);
				// The loading dialog is dismissed once progress reaches 100, that is, when loading
				// completes.
				if (newProgress == 100) {
					lodingDialog.dismiss();
				}
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("H5Url", url);
				// One intent is created for every tap but is filled and started only on the pzid
				// and contentid paths.
				Intent intent = new Intent();
				// Same query routing as the detail fragment, without gallery or forum links. An
				// unmatched last parameter, a contentid of another type or a last parameter without
				// a value opens nothing, but the tap is still consumed.
				if (url.indexOf("&") > -1 && url.indexOf("?") > -1) {
					String[] str = url.split("\\?")[1].split("&");
					String[] pzid = str[str.length - 1].split("=");

					// For "?type=news&pzid=7" the last parameter splits to ["pzid", "7"], which
					// opens BuyCarDetailActivity with pzid 7.
					if (pzid.length > 1 && pzid[0].equals("pzid")) {
						intent.setClass(getActivity(),
								BuyCarDetailActivity.class);
						intent.putExtra("pzid", pzid[1]);
						getActivity().startActivity(intent);
					} else if (pzid.length > 1 && pzid[0].equals("contentid")) {
						if (str[0].split("=")[1].equals("news")) {
							intent.setClass(getActivity(),
									NewsDetailActivity.class);
						} else if (str[0].split("=")[1].equals("video")) {
							intent.setClass(getActivity(),
									VideoDetailActivity.class);
						}

						intent.putExtra("id", pzid[1]);
						// getComponent() is null when the type is neither news nor video, and then
						// nothing opens.
						if (intent.getComponent() != null) getActivity().startActivity(intent);
					} else {
						String[] slash = url.split("/");
					}
				} else {
					String[] slash = url.split("/");

					if (slash.length > 3 && slash[3].equals("chexi")) {
						getSeriesId(slash[slash.length - 1], "1", url);
					} else if (slash.length > 3 && slash[3].equals("pinpai")) {
						Intent text = new Intent(getActivity(),
								WebViewActivity.class);
						text.putExtra("url", Tool.fromApp(url));
						startActivity(text);
					} else
						view.loadUrl(Tool.fromApp(url));
				}
				// Every url is consumed here, so the WebView only changes page through the
				// explicit loadUrl above.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// This only logs whether any cookie exists for the finished page and does not
				// change state.
				CookieManager cookieManager = CookieManager.getInstance();
				String CookieStr = cookieManager.getCookie(url);
				Log.e("devuser", "Cookies set = " + !TextUtils.isEmpty(CookieStr));
				super.onPageFinished(view, url);
			}

		});
		findViewById(R.id.tv_city).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), CityActivity.class);
				intent.putExtra("mProvince", mProvince);
				intent.putExtra("mCity", mCity);
				intent.putExtra("CityId", CityId);
				// Request code 0 ties this launch to the check in onActivityResult.
				startActivityForResult(intent, 0);
			}

		});
	}

	@Override
	protected void onResumeLazy() {
		super.onResumeLazy();
	}

	/**
	 * This is the start page, with the fromApp marker already included. It is loaded first and
	 * again after every city change.
	 */
	String url = "http://car.portal.example/?fromApp=1";
	String cityName;
	String cityId;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && data != null) {
			mCity = data.getStringExtra("mCity");
			CityId = data.getStringExtra("CityId");
			mProvince = data.getStringExtra("mProvince");
			// The label is updated along with the cookies so that it shows the city the reloaded
			// page receives.
			tv_city.setText(mCity);
			String cookie = "cityName="+mCity + "; ";
			String cookieID = "cityId="+CityId + "; ";
			syncCookie(getActivity(), url, cookie);
			syncCookie(getActivity(), url, cookieID);
			  // The start url is reloaded, so any page opened inside the WebView is replaced.
			  mWebView.loadUrl(url);
		}

	}

	private String cxid;

	// 跳转到车系详情
	private void getSeriesId(String seriesname, String appid, final String url) {
		NetworkHttpServer.getSeriesId(seriesname, appid,
				new ResultCallback<SeriesId>() {

					@Override
					public void onError(Request request, Exception e) {
						// On failure only the request is logged, and no screen opens.
						Log.e("sadsasadddd", request.toString());

					}

					@Override
					public void onResponse(SeriesId json) {
						Log.e("url", url);

						cxid = json.getData().getCxid();
						Intent intent = new Intent();
						intent.setClass(getActivity(), FindCarDetailActivity.class);
						// The path-routed url gets the marker joined with "?".
						intent.putExtra(
								"url",
								url + "?fromApp=1");
						intent.putExtra("cxid", cxid);
						intent.putExtra("mProvince", mProvince);
						intent.putExtra("mCity", mCity);
						intent.putExtra("CityId", CityId);
						intent.putExtra("name", json.getData().getBrands()
								.getName()
								+ " "
								+ json.getData().getName());
						startActivity(intent);

					}

				});

	}
	/**
	 * Sets one cookie (a cookie of the same name is replaced, the other city cookie stays). Returns
	 * whether any cookie exists for the url afterwards.
	 */
	public static boolean syncCookie(Context context, String url, String cookie) {
        // Below API 21, CookieSyncManager must exist before CookieManager is used.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
        String newCookie = cookieManager.getCookie(url);
        return !TextUtils.isEmpty(newCookie);
    }
	
}
