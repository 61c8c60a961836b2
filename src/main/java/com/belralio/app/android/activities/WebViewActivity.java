/*
 * Loads the page named by the intent's url string extra into a JavaScript-enabled WebView whose
 * client is WebViewUrlClient. The back button closes the screen through WebViewFinishClick, which
 * holds this activity.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.belralio.app.android.R;

public class WebViewActivity extends BaseActivity {
    private String url;
    WebView webView;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewac);

        setupToolbar();

        // Read once in onCreate; the page is not reloaded if the intent changes later.
        url = getIntent().getStringExtra("url");

        webView = (WebView) findViewById(R.id.web_show);
        backButton = (ImageView) findViewById(R.id.back);

        backButton.setOnClickListener(new WebViewFinishClick(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        WebViewClient wvc = new WebViewUrlClient(this);
        webView.setWebViewClient(wvc);
        webView.loadUrl(url);
    }
}
