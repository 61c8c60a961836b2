/*
 * Shows a statistics web page for the signed-in user and the saved device, and lets the user share
 * a link to it. onCreate prepares the share image and titles and installs
 * WebLoveServiceConnection. initViews sets up the WebView and calls loadTrackPage, which builds
 * two values with DesCipher.encrypt from the user id and device id. It loads a page with the first
 * value and keeps the second in shareUrl. Shares are picked in a dialog whose target listeners get
 * the dialog and content, and onActivityResult forwards results to UMShareAPI.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.util.ServerConfig;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.utils.CryptoUtils;
import com.belralio.app.android.utils.DesCipher;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WebLoveTrackActivitty extends BaseActivity {
    RelativeLayout headerLayout;
    RelativeLayout errorLayout;

    WebView webView;
    String shareTitle;
    private ImageView backButton;
    String loveShareTitle;
    String shareUrl;

    UMShareListener shareListener = new ShareResultListener(this);
    private ShareBoardlistener shareBoardListener = new ShareBoardListener(this);

    private ImageView shareButton;

    com.umeng.socialize.media.UMImage shareImage;
    private ImageView errorImage;

    boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_love_track);
        shareImage = new com.umeng.socialize.media.UMImage(WebLoveTrackActivitty.this, R.drawable.share_love_track);
        ChannelConfig.buildChannelConfig(context);

        shareTitle = getString(R.string.wifi_share_title);
        loveShareTitle = getString(R.string.love_track_share_title);

        setupToolbar();
        serviceListener = new WebLoveServiceConnection(this);
    }
    /**
     * Only enabling JavaScript is wrapped in a try, so a failure there still lets the page
     * settings and the load run. Overview mode together with a wide viewport fits the page width
     * to the screen.
     */
    final void initViews() {
        errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
        errorImage = (ImageView) findViewById(R.id.error_iv);
        errorImage.setOnClickListener(new WebLoveTrackActionClick(this));
        headerLayout = (RelativeLayout) findViewById(R.id.header);

        backButton = (ImageView) findViewById(R.id.back);
        shareButton = (ImageView) findViewById(R.id.share);

        webView = (WebView) findViewById(R.id.web_love_track);
        backButton.setOnClickListener(new WebLoveTrackFinishClick(this));
        try {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
        } catch (Exception e) {

        }
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);

        settings.setUseWideViewPort(true);
        webView.setOnLongClickListener(new WebLoveTrackLongClick(this));
        WebViewClient wvc = new WebLoveTrackPageClient(this);
        webView.setWebViewClient(wvc);
        loadTrackPage();

    }
    // 点击分享
    void showShareDialog(final String content) {
        // The dialog is shown first and its content then replaced with the share layout. Inflating
        // against headerLayout with attach set to false only supplies layout params. Each target's
        // listener gets the dialog and the content text, and a tap outside cancels the dialog.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        View view = getLayoutInflater().inflate(R.layout.share_xml, headerLayout, false);
        TextView weibo = (TextView) view.findViewById(R.id.weibo);
        TextView qq = (TextView) view.findViewById(R.id
                .qq);
        TextView weixin = (TextView) view.findViewById(R.id.weixin);
        TextView weixinFriend = (TextView) view.findViewById(R.id.friend);

        weibo.setOnClickListener(new WebLoveTrackSinaShareClick(this, dialog, content));
        qq.setOnClickListener(new WebLoveTrackQqShareClick(this, dialog, content));
        weixin.setOnClickListener(new WebLoveTrackWeixinShareClick(this, dialog, content));

        weixinFriend.setOnClickListener(new WebLoveTrackWeixinCircleShareClick(this, dialog, content));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
    }

    void ignoreContext(Context context) {
    }

    final void loadTrackPage() {
        // A user id of -1 hides the loading view and shows the error layout. Otherwise message is
        // the user id followed directly by the device id: user 12 and device 34 give "1234".
        // shareMessage extends message with the date formatter's output. The encrypted message
        // becomes the v parameter of the cy-router page, and the encrypted share text becomes the
        // v parameter of cy-router-share.
        if (service.getUserId() != -1) {
            String defaultPass = String.valueOf(service.getUserId());
            String secretKey = CryptoUtils.encrypt(defaultPass + "");
            String secret = secretKey.toUpperCase(Locale.getDefault());
            String message = service.getUserId() + "" + AppPreferences.getInstance().getDeviceId(this);
            Date curDate = new Date();
            SimpleDateFormat format = new SimpleDateFormat("");
            String shareMessage = message + "" + format.format(curDate);

            String url = null;
            try {
                url = new String(DesCipher.encrypt(message, ""));
                shareUrl = ServerConfig.STATS_URL + "cy-router-share?v=" + new String(DesCipher.encrypt(shareMessage, ""));
                LogUtil.d(ServerConfig.STATS_URL + "cy-router?v=" + url);
                webView.loadUrl(ServerConfig.STATS_URL + "cy-router?v=" + url);
                // The share button is wired only after both values are built, so a failed build
                // leaves it without a listener and shows the error layout instead.
                shareButton.setOnClickListener(new ShareClickListener(this));
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.dismissLoading();
                errorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            AppUtils.dismissLoading();
            errorLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the WebView as well as showing the error layout; the failure paths in loadTrackPage
     * only show the layout.
     */
    final void showError() {
        webView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the results of activities it started.
        UMShareAPI.get(WebLoveTrackActivitty.this).onActivityResult(requestCode, resultCode, data);
    }
}
