package com.belralio.app.android.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belralio.app.android.utils.AppUtils;

/**
 * Controls page loading in the notice screen's WebView. At page start it shows a loading indicator
 * and hides the WebView. When the indicator calls back, ImageBlockAction blocks network images. At
 * page finish the view is shown again, the indicator is dismissed and images are unblocked.
 */
class NoticeWebViewClient extends WebViewClient {
  final NoticeWebActivitty activity;

  NoticeWebViewClient(NoticeWebActivitty activitty) {
    this.activity = activitty;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    AppUtils.showLoadingWithCallback(activity, new ImageBlockAction(this));
    activity.webView.setVisibility(View.GONE);
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Every link is loaded in this same WebView; returning true stops the default handling.
    view.loadUrl(url);
    return true;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    activity.webView.setVisibility(View.VISIBLE);
    AppUtils.dismissLoading();
    activity.webView.getSettings().setBlockNetworkImage(false);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode,
                              String description, String failingUrl) {
    // Only the indicator is dismissed here; the WebView's visibility is not restored by this
    // method.
    AppUtils.dismissLoading();
  }
}
