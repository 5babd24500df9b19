/*
 * Shows the shop's deals pages in an embedded WebView with JavaScript enabled, and a radio group
 * switches between two of them. Links tapped inside the page go through shouldOverrideUrlLoading.
 * That method either loads the link in this WebView or opens it in DealsH5Acivity.
 */
package com.zenlatro.diandong.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.ui.activity.DealsH5Acivity;
import com.shizhefei.fragment.LazyFragment;

public class DealsFragment extends LazyFragment {
    private WebView mWebView;
    private RadioGroup mRadioGroup;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_deals);
        mRadioGroup= (RadioGroup) findViewById(R.id.mRadioGroup);
        mWebView = (WebView) findViewById(R.id.mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("http://shop.example/activity/?fromApp=1");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Index pages stay in this WebView, other pages open in their own screen
                String[] segments = url.split("/");
                if (segments.length > 4 && segments[4].equals("index")) {
                    view.loadUrl(url + "?fromApp=1");
                } else {
                    Intent intent = new Intent(getActivity(), DealsH5Acivity.class);
                    if (url.indexOf("&") > -1) {
                        intent.putExtra("url", url);
                    } else {
                        intent.putExtra("url", url);
                    }
                    startActivity(intent);
                }
                // Returning true stops the WebView from also loading the URL itself after either
                // branch.
                return true;
            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the two radios leaves the page as it is.
                switch (checkedId) {
                    case R.id.radio_deals:
                        mWebView.loadUrl("http://shop.example/activity/?fromApp=1");
                        break;
                    case R.id.radio_weeb:
                        mWebView.loadUrl("http://shop.example/activity/index/1/?fromApp=1");
                        break;
                }
            }
        });
    }
}
