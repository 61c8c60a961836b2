/*
 * Shows the service agreement page in a WebView. The page is chosen from the distribution channel
 * id and, for other channels, from whether the locale is Chinese. The back button gets a close
 * listener, and the push agent is told the app has started.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.umeng.message.PushAgent;
import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;

public class AgreementActivity extends BaseServiceActivity {

    private WebView webView;private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement);
        setupToolbar();
        initViews();
        PushAgent.getInstance(this).onAppStart();
    }

    private void initViews() {
        backButton=(ImageView) findViewById(R.id.back);backButton.setOnClickListener(new AgreementCloseListener(this));
        webView = (WebView) findViewById(R.id.agreement);
        // Channels 1001 and 1002 get their own pages; every other id falls to the default branch.
        switch (ChannelConfig.getChannelId(this)) {
            case 1001:
                webView.loadUrl("http://www.partner-one.example");
                break;
            case 1002:
                webView.loadUrl("http://www.partner-two.example/index.php/news/view?id=1633");
                break;
            default:

                if (AppUtils.isChineseLocale(this)) {
                    webView.loadUrl("http://static.vendor.example/client/service.html");
                } else {
                    webView.loadUrl("http://static.vendor.example/client/service_en.html");
                }

                break;
        }
    }
}
