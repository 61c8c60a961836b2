/*
 * Shows a store page in a JavaScript-enabled WebView chosen by the channel id. Channel 1005 loads
 * the mall_url from the channel configuration with zoom and wide-viewport settings; when
 * AppPreferences reports a non-production setup, channels 1001 and 1002 load fixed example
 * addresses. Any other channel loads nothing, and on newer platforms the system bars are tinted.
 */
package com.belralio.app.android.activities;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.utils.ChannelConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城
 */
public class WebViewMallActivity extends BaseServiceActivity {

	WebView webView;
	ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate binds the service and sets context, which the channel lookups below
		// depend on.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewac);
		setupToolbar();

		webView = (WebView) findViewById(R.id.web_show);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new WebViewMallFinishClick(this));

		WebSettings settings1 = webView.getSettings();
		settings1.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewMallUrlClient(this));

		// 按渠道号决定商城地址
		int cid = ChannelConfig.getChannelId(context);
		switch (cid) {
			case 1005:
				JSONObject channelConfig = ChannelConfig
						.buildChannelConfig(context);
				try {
					// getString throws JSONException when the key is absent; the catch only prints
					// the trace, and nothing is loaded.
					String mallUrl = channelConfig.getString("mall_url");
					WebSettings settings = webView.getSettings();
					settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
					settings.setJavaScriptEnabled(true);
					// 设置可以支持缩放
					settings.setSupportZoom(true);
					//扩大比例的缩放
					settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					//自适应屏幕
					settings.setUseWideViewPort(true);
					settings.setLoadWithOverviewMode(true);
					// 设置出现缩放工具
					settings.setBuiltInZoomControls(true);
					webView.loadUrl(mallUrl);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
		// Runs after the channel switch; in production, channels 1001 and 1002 load nothing at
		// all, and channel 1005 has no case here.
		if (!AppPreferences.getInstance().isProduction()) {
			switch (ChannelConfig.getChannelId(context)) {
				case 1001:
					webView.loadUrl("https://shop-one.example/");
					break;
				case 1002:
					webView.loadUrl("http://shop-two.example/");
					break;
			}
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void setupToolbar(){
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		View space = findViewById(R.id.space);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				// These window color calls exist only from API 21, which the enclosing check
				// guarantees.
				Window window = getWindow();
				window.setStatusBarColor(Color.rgb(0xf7, 0x5c, 0x04));
				window.setNavigationBarColor(Color.rgb(0xf7, 0x5c, 0x04));
				space.setVisibility(View.GONE);
				toolbar.setVisibility(View.GONE);
			}else{
				setSupportActionBar(toolbar);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		}else{
			space.setVisibility(View.GONE);
			toolbar.setVisibility(View.GONE);
		}
	}
}
