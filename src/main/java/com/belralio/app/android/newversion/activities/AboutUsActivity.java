/*
 * Shows the about screen: app version label, branded name and logo, links to the user agreement, a
 * locale-dependent privacy page and a web page, and a router firmware version line. onCreate binds
 * the views first, then fills in the version, attaches click handlers and installs
 * AboutUsServiceCallback as the service listener. Branding is applied twice, first from channel
 * meta-data in initViews and then from the numeric channel id, so the id-based case wins when both
 * match. refreshRouterVersion shows the router line only when the service reports bound devices,
 * and hands the version lookup to FirmwareVersionChecker.
 */
package com.belralio.app.android.newversion.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.activities.AgreementActivity;
import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.activities.WebViewActivity;
import com.belralio.app.android.activities.WebViewWithBackActivity;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.utils.FirmwareVersionChecker;

public class AboutUsActivity extends BaseServiceActivity implements View.OnClickListener {
    private ImageView backView;
    private TextView userAgreementView, secretAgreementView, appVersionView, chuyunView, webView;
    TextView routerVersionView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        setupToolbar();
        initViews();
        initVersion();
        setListeners();
        serviceListener = new AboutUsServiceCallback(this);

        // Runs after initViews, so for channel id 1002 this logo and text replace any branding
        // chosen there from meta-data.
        switch (ChannelConfig.getChannelId(this)) {
            // channel with its own logo and product name
            case 1002:
                chuyunView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.about_us_logo_blink, 0, 0);
                // The label is a fixed escaped literal rather than a string resource, so it does
                // not change with the device language.
                chuyunView.setText("\u793a\u4f8b\u667a\u80fd\u7f51\u5173");
                break;
        }
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.back);

        userAgreementView = (TextView) findViewById(R.id.tv_useragreement);
        secretAgreementView = (TextView) findViewById(R.id.tv_secretagreement);
        appVersionView = (TextView) findViewById(R.id.tv_app_version);
        routerVersionView = (TextView) findViewById(R.id.tv_router_version);
        webView = (TextView) findViewById(R.id.tv_web);
        chuyunView = (TextView) findViewById(R.id.tv_chuyun);

        // Each check reads the channel meta-data again. A match swaps the product name and top
        // logo and hides the web link row.
        if ("RUIYINEN".equals(AppUtils.getMetaData(this, "UMENG_CHANNEL"))) {
            chuyunView.setText(getString(R.string.app_name_ruiyin));
            chuyunView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ruiyinen_about_us_logo, 0, 0);
            webView.setVisibility(View.GONE);
        }

        if ("EDUP".equals(AppUtils.getMetaData(this, "UMENG_CHANNEL"))) {
            chuyunView.setText(getString(R.string.app_name_edup));
            chuyunView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.edup_logo_title, 0, 0);
            webView.setVisibility(View.GONE);
        }
    }

    private void initVersion() {
        // The localised prefix and the version name are joined with no separator, so any space has
        // to come from the resource string.
        appVersionView.setText(getString(R.string.appversion_v) + AppUtils.getVersionName(this));
    }

    private void setListeners() {
        backView.setOnClickListener(this);
        userAgreementView.setOnClickListener(this);
        secretAgreementView.setOnClickListener(this);
        webView.setOnClickListener(this);
    }

    /**
     * An empty bound-device list, or any exception from the service (including a null service),
     * hides the router line with INVISIBLE, which keeps its layout space. Otherwise the line is
     * shown and FirmwareVersionChecker receives an AboutUsVersionCallback for the result.
     */
    final void refreshRouterVersion() {

        try {
            if (service.getBindedDevices().size() == 0) {
                routerVersionView.setVisibility(View.INVISIBLE);
            } else {
                routerVersionView.setVisibility(View.VISIBLE);
                FirmwareVersionChecker.fetchFirmwareVersion(AboutUsActivity.this, service, new AboutUsVersionCallback(AboutUsActivity.this));
            }
        } catch (Exception e) {
            routerVersionView.setVisibility(View.INVISIBLE);
        }
    }

    @Override public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_useragreement:
                startActivity(new Intent(AboutUsActivity.this, AgreementActivity.class));
                break;
            case R.id.tv_secretagreement:
                // The privacy page address depends on AppUtils.isChineseLocale. Both variants open
                // in WebViewWithBackActivity through the "url" extra.
                Intent intent = new Intent(AboutUsActivity.this, WebViewWithBackActivity.class);
                if (AppUtils.isChineseLocale(AboutUsActivity.this)) {
                    intent.putExtra("url", "http://static.vendor.example/client/privacy-policy.html");
                } else {
                    intent.putExtra("url", "http://static.vendor.example/client/privacy-policy_en.html");
                }
                startActivity(intent);

                break;

            case R.id.tv_web:
                // The web link uses WebViewActivity, not the back-enabled variant used for the
                // privacy page.
                Intent intent1 = new Intent(AboutUsActivity.this, WebViewActivity.class);

                intent1.putExtra("url", "http://www.vendor.example");
                startActivity(intent1);
                break;
        }
    }
}
