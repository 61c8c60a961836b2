/*
 * Shows a web page whose address and title come from the launching intent's "url" and "name"
 * extras, with JavaScript on and back, long-click and page handling supplied by the Notice
 * listener and client classes.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;

public class NoticeWebActivitty extends BaseActivity {

    private String url;
    private String pageName;
    private ImageView backButton;
    private TextView titleText;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_ad_notice);
        setupToolbar();
        url = getIntent().getStringExtra("url");
        pageName = getIntent().getStringExtra("name");

        initViews();
    }


    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.tv_name);
        // A missing or empty name leaves the layout's own title.
        if(pageName!=null&&pageName.length()>0){
            titleText.setText(pageName);
        }
        backButton.setOnClickListener(new NoticeWebFinishListener(this));
        webView= (WebView) findViewById(R.id.web_love_track);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        // The page's viewport meta tag then decides its layout width.
        webView.getSettings().setUseWideViewPort(true);
        webView.setOnLongClickListener(new NoticeWebLongClickListener(this));
        webView.setWebViewClient(new NoticeWebViewClient(this));
        // With no url the page stays blank.
        if(url!=null&&url.length()>0){
            webView.loadUrl(url);
        }
    }


}
