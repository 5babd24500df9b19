/*
 * Shows a web page whose address comes from the intent extra "url" in a WebView with JavaScript
 * enabled. Each title the page reports is written into the toolbar text through a WebChromeClient,
 * and the back view closes the screen.
 */
package com.zenlatro.diandong.app.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenlatro.diandong.app.R;
import com.zenlatro.diandong.app.util.BaseActivity;
import com.zenlatro.diandong.app.widget.LodingDialog;

public class LicenceH5Activity extends BaseActivity {
    private WebView html;
    private String url;
    private LodingDialog lodingDialog;
    TextView id_toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_web_view);
        html = (WebView) findViewById(R.id.html);
        id_toolbar = (TextView) findViewById(R.id.id_toolbar);
        url = getIntent().getStringExtra("url");
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("ANDROID_LAB", "TITLE=" + title);
                id_toolbar.setText(title);
            }

        };
        // The chrome client is attached before loadUrl, so the first title the page reports
        // already reaches id_toolbar.
        html.setWebChromeClient(wvcc);
        html.getSettings().setJavaScriptEnabled(true);
        html.loadUrl(url);
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }
}
