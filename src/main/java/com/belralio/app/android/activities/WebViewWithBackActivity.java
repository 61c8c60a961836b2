/*
 * Shows the page whose address arrives in the "url" intent extra, with the "name" extra as title
 * and a back button, and reports result code 10 when it finishes.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;

/**
 * 带返回按钮的网页Activity
 */
public class WebViewWithBackActivity extends BaseServiceActivity {

	WebView webView;
	ImageView backButton;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewbackac);
		setupToolbar();

		url = getIntent().getStringExtra("url");
		// Any failure while setting the title, such as a layout without a name view, is ignored so
		// the page still loads.
		try {
			((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("name"));
		} catch (Exception e) {

		}
		webView = (WebView) findViewById(R.id.web_show);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new WebViewWithBackFinishClick(this));

		WebSettings settings1 = webView.getSettings();
		settings1.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewWithBackUrlClient(this));
		// A missing "url" extra leaves url null, and that null is passed to loadUrl.
		webView.loadUrl(url);

	}

	@Override
	public void finish() {
		// Setting the result inside finish means any path that calls finish reports code 10 to an
		// activity that started this one for a result.
		setResult(10);
		super.finish();
	}
}
