/*
 * Shows a per-terminal statistics page for the signed-in user, the saved device and the terminal
 * MAC passed in the intent, with sharing and a menu popup. onCreate reads the share title and
 * description resource ids from the channel config and installs WebNetTrackServiceListener.
 * initViews sets up the WebView and calls loadTerminalPage, which appends DesCipher-encrypted
 * values to the cy-terminal and cy-terminal-share URLs and loads the first. The more button opens
 * a popup with share and history actions; the popup is built once and then reused.
 * onActivityResult forwards results to UMShareAPI.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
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

import org.json.JSONException;
import org.json.JSONObject;

public class WebNetTrackActivitty extends BaseActivity {
    RelativeLayout headerLayout;
    RelativeLayout errorLayout;

    WebView webView;
    String shareDescription;
    /**
     * Taken from the terminal_mac extra; while it is null, loadTerminalPage loads nothing.
     */
    String terminalMac = null;
    /**
     * loadTerminalPage resets both URLs to their bare base on every call, so a repeated load never
     * appends a second value.
     */
    String trackUrl = null;
    String shareUrl = null;
    PopupWindow popupWindow;
    private ImageView backButton;
    private ImageView moreButton;
    String shareTitle;
    private Handler handler = new Handler();

    boolean autoLoad = true;

    UMShareListener shareListener = new WebNetTrackShareResultListener(this);
    private ShareBoardlistener shareBoardListener = new WebNetTrackShareBoardListener(this);

    com.umeng.socialize.media.UMImage shareImage;
    private ImageView errorImage;

    boolean popupShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_net_track);
        shareImage = new com.umeng.socialize.media.UMImage(WebNetTrackActivitty.this, R.drawable.share_net_track);
        JSONObject jsonObj = ChannelConfig.buildChannelConfig(context);
        // Both ids are read before either title is set, so a missing key leaves both shareTitle
        // and shareDescription null and only logs the exception.
        try {
            int titleRes = jsonObj.getInt("net_sharetitle");
            int descriptionRes = jsonObj.getInt("net_sharetitle1");
            shareTitle = getString(titleRes);
            shareDescription = getString(descriptionRes);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setupToolbar();

        terminalMac = getIntent().getStringExtra("terminal_mac");

        serviceListener = new WebNetTrackServiceListener(this);
    }
    final void initViews() {

        errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
        errorImage = (ImageView) findViewById(R.id.error_iv);
        errorImage.setOnClickListener(new WebNetTrackCClick(this));
        headerLayout = (RelativeLayout) findViewById(R.id.header);

        backButton = (ImageView) findViewById(R.id.back);
        moreButton = (ImageView) findViewById(R.id.iv_more);
        moreButton.setOnClickListener(new WebNetTrackPanelClick(this));
        backButton.setOnClickListener(new WebNetTrackFinishClick(this));

        webView = (WebView) findViewById(R.id.web_love_track);

        // Unlike the love-track screen, JavaScript is enabled without a try around it.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // 获取触摸焦点
        webView.requestFocus();

        WebSettings setting = webView.getSettings();
        setting.setUseWideViewPort(true);
        webView.setOnLongClickListener(new WebNetTrackLongClick(this));

        WebViewClient wvc = new WebNetTrackPageClient(this);
        webView.setWebViewClient(wvc);

        loadTerminalPage();
    }
    // 点击分享
    void showShareDialog(final String content) {

        // Same share dialog as the love-track screen: shown first, then given the share layout,
        // with each target listener holding the dialog and content, and cancelled by a tap
        // outside.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        View view = getLayoutInflater().inflate(R.layout.share_xml, headerLayout, false);
        TextView weibo = (TextView) view.findViewById(R.id.weibo);
        TextView qq = (TextView) view.findViewById(R.id
                .qq);
        TextView weixin = (TextView) view.findViewById(R.id.weixin);
        TextView weixinFriend = (TextView) view.findViewById(R.id.friend);

        weibo.setOnClickListener(new WebNetTrackSinaShareClick(this, dialog, content));
        qq.setOnClickListener(new WebNetTrackQqShareClick(this, dialog, content));
        weixin.setOnClickListener(new WebNetTrackWeixinShareClick(this, dialog, content));

        weixinFriend.setOnClickListener(new WebNetTrackWeixinCircleShareClick(this, dialog, content));

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

    }

    // 显示弹出窗口
    void showMorePopup(View parent) {
        // The popup is built on the first call only, and later calls reuse it with the same
        // listeners. Focusable plus outside-touchable with a non-null transparent background lets
        // a touch outside dismiss it.
        if (popupWindow == null) {
            View menuView = getLayoutInflater().inflate(R.layout.popup_window_web_net,
                    null);
            popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // 允许获取焦点
            popupWindow.setFocusable(true);
            // 允许点击其他地方取消
            popupWindow.setOutsideTouchable(true);
            // 设置自定义背景
            Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
            popupWindow.setBackgroundDrawable(drawable);
            // 得到popupWindow的主视图
            View view = popupWindow.getContentView();
            // 设置view的失去焦点的监听
            view.setOnFocusChangeListener(new WebNetTrackFocusListener(this));

            // The dismiss listener receives the anchor view passed in on the first call.
            popupWindow.setOnDismissListener(new WebNetTrackDismissAnimator(this, parent));

            Button shareButton = (Button) menuView.findViewById(R.id.share);
            Button historyButton = (Button) menuView.findViewById(R.id
                    .history_app);
            shareButton.setOnClickListener(new WebNetTrackAccessClick(this));

            // 查看近期上网
            historyButton.setOnClickListener(new WebNetTrackHistoryClick(this));
        }
        // Each showing plays rotate_clockwise_90 on the anchor and places the popup 60 dp to the
        // left of and 8 dp above the anchor's bottom-left corner.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_90);
        parent.startAnimation(animation);
        popupWindow.showAsDropDown(parent, -AppUtils.dpToPx(this,60), -AppUtils.dpToPx(this,8));
    }

    final void loadTerminalPage() {
        // A user id of -1 shows the error layout. With a user id but a null terminalMac, nothing
        // loads and no error shows. Otherwise colons are stripped from the MAC, so
        // aa:bb:cc:dd:ee:ff becomes aabbccddeeff. message joins user id, device id and MAC with
        // commas, as in 12,34,aabbccddeeff, and the share text adds a comma and the date
        // formatter's output.
        trackUrl = ServerConfig.STATS_URL + "cy-terminal?v=";
        shareUrl = ServerConfig.STATS_URL + "cy-terminal-share?v=";
        if (service.getUserId() != -1) {
            String defaultPass = String.valueOf(service.getUserId());
            String secret = CryptoUtils.encrypt(defaultPass + "").toUpperCase(Locale.getDefault());

            if (terminalMac != null) {
                String mac = terminalMac.replace(":", "");
                String message = service.getUserId() + "," + AppPreferences.getInstance().getDeviceId(this) + "," + mac;
                Date curDate = new Date();
                SimpleDateFormat format = new SimpleDateFormat("");
                String shareMessage = message + "," + format.format(curDate);
                try {
                    LogUtil.d("temp ==" + message);
                    trackUrl = trackUrl + new String(DesCipher.encrypt(message, ""));
                    shareUrl = shareUrl + new String(DesCipher.encrypt(shareMessage, ""));
                    LogUtil.d(trackUrl);


                    // The loading view goes up just before the load, with WebNetTrackRetryCallback
                    // attached; an exception while building or loading dismisses it and shows the
                    // error layout.
                    AppUtils.showLoadingWithCallback(this, new WebNetTrackRetryCallback(this));
                    webView.loadUrl(trackUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.dismissLoading();
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            AppUtils.dismissLoading();
            errorLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the WebView as well as showing the error layout; the failure paths in loadTerminalPage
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
        UMShareAPI.get(WebNetTrackActivitty.this).onActivityResult(requestCode, resultCode, data);
    }
}
