/*
 * Shows a web page in a WebView, addressed by a key built from the logged-in user id, the saved
 * device id and trackParams, with share and refresh actions around it. It extends
 * BaseServiceActivity and uses that class's service and serviceListener, and onCreate installs
 * LoveGiftServiceCallback as the listener. loadTrackPage joins the ids with commas and encrypts
 * the result through DesCipher to form the URL key and the share link. When there is no user or
 * encryption fails, it shows the error layout. claimGift asks RouterProtocol for WAN information
 * about the saved device.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.utils.CryptoUtils;
import com.belralio.app.android.utils.DesCipher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述： 爱 的 礼 物
 */
public class LoveGiftActivity extends BaseServiceActivity {
    private ImageView backButton, shareButton, errorIcon;

    RelativeLayout header, errorLayout;
    String shareTitle;
    /**
     * This value is always replaced in onCreate by the title for the current channel.
     */
    private String defaultTitle = "智能云路由—爱的轨迹";
    WebView webView;
    String shareUrl, trackParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lovegift);
        // Channel 1000 gets the wifi_share_title string, and every other channel gets
        // nochuyun_wifi_share_title with a different default title.
        if (ChannelConfig.getChannelId(this) == 1000) {
            shareTitle = getString(R.string.wifi_share_title);
            defaultTitle = "智能云路由—爱的轨迹";
        } else {
            shareTitle = getString(R.string.nochuyun_wifi_share_title);
            defaultTitle = "智能路由—爱的轨迹";
        }
        setupToolbar();
        serviceListener = new LoveGiftServiceCallback(this);
    }

    /**
     * Initialize views.
     */
    final void initViews() {
        errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
        errorIcon = (ImageView) findViewById(R.id.error_iv);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        errorIcon.setOnClickListener(new LoveGiftRefreshClickListener(this));
        shareButton.setOnClickListener(new LoveGiftStartClickListener(this));

        header = (RelativeLayout) findViewById(R.id.header);
        backButton = (ImageView) findViewById(R.id.back);
        webView = (WebView) findViewById(R.id.web_love_track);
        // Clearing the cache, including disk files, and the history makes each visit fetch the
        // page again and start with an empty back stack.
        webView.clearCache(true);
        webView.clearHistory();
        backButton.setOnClickListener(new CloseClickListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webView.getSettings();
        // Overview mode together with a wide viewport scales the page to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setOnLongClickListener(new NoopLongClickListener(this));
        webView.setWebViewClient(new LoveGiftWebViewClient(this));
    }

    /**
     * show() runs before setContentView because an AlertDialog installs its own layout when it is
     * first shown; setting the content afterwards replaces that layout with the share view.
     */
    final void showShareDialog(String url) {
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();

        View popupView = getLayoutInflater().inflate(R.layout.share_xml, header, false);
        TextView weibo = (TextView) popupView.findViewById(R.id.weibo);
        TextView qq = (TextView) popupView.findViewById(R.id.qq);
        TextView weixin = (TextView) popupView.findViewById(R.id.weixin);
        TextView friend = (TextView) popupView.findViewById(R.id.friend);

        weibo.setOnClickListener(new NoopClickListener(this));
        weixin.setOnClickListener(new DismissDialogClickListener(this, dialog));
        // 设置对话框显示的View对象
        dialog.setContentView(popupView);
        // 点击Dialog外部消失
        dialog.setCanceledOnTouchOutside(true);
    }

    final void loadTrackPage() {
        // A user id of -1 means there is no logged-in user, so the error layout is shown without
        // loading anything.
        if (service.getUserId() != -1) {
            String upper = CryptoUtils.encrypt("" + String.valueOf(service.getUserId()));
            upper = upper.toUpperCase(Locale.getDefault());
            // For example, user 12, device 34 and trackParams "a" give "12,34,a".
            String temp = service.getUserId() + "," + AppPreferences.getInstance().getDeviceId(this) + "," + trackParams;
            String share = service.getUserId() + "," + AppPreferences.getInstance().getDeviceId(this);
            Date date = new Date();
            SimpleDateFormat dFormat = new SimpleDateFormat("");
            String time = dFormat.format(date);
            // share becomes the key string plus a comma and the formatted current time, so with
            // the example above it is "12,34,a," followed by the time.
            share = temp + "," + time;
            try {
                LogUtil.d("temp ==" + temp);
                //加密
                temp = new String(DesCipher.encrypt(temp, ""));
                share = new String(DesCipher.encrypt(share, ""));
                shareUrl = "http://open.router.example/cystat/cy-router-share?v=" + share;
                LogUtil.d("http://hui.router.example/act/lucky?key=" + temp);
                webView.loadUrl("http://hui.router.example/act/lucky?key=" + temp);
                // Once the page starts loading, the share button switches from the listener set in
                // initViews to LoveGiftSendClickListener.
                shareButton.setOnClickListener(new LoveGiftSendClickListener(this));
            } catch (Exception e1) {
                // An encryption failure dismisses the loading view and shows the error layout,
                // leaving the WebView as it is.
                e1.printStackTrace();
                AppUtils.dismissLoading();
                errorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            AppUtils.dismissLoading();
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the error branches in loadTrackPage, this method also hides the WebView so that only
     * the error layout shows.
     */
    final void showError() {
        webView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        View space = findViewById(R.id.space);
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.setStatusBarColor(Color.rgb(227, 0, 126));
                window.setNavigationBarColor(Color.rgb(227, 0, 126));
                space.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            } else {
                setSupportActionBar(toolbar);
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            space.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * The loading view is shown first, but the WAN request is sent only when the saved device id
     * is positive. Its answer arrives in WanInfoResponseCallback.
     */
    final void claimGift() {
        AppUtils.showLoadingView(LoveGiftActivity.this);
        int deviceId = AppPreferences.getInstance().getDeviceId(this);
        if (deviceId > 0) {
            RouterProtocol.getInstance().getWanInfoDirect(deviceId, service, new WanInfoResponseCallback(this));
        }
    }
}
