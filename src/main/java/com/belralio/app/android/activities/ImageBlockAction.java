/*
 * Completion hook passed to the loading indicator; once done fires, it blocks network image
 * loading in the notice WebView.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.utils.DoneListener;

class ImageBlockAction implements DoneListener {
  final NoticeWebViewClient task;

  ImageBlockAction(NoticeWebViewClient task) {
    this.task = task;
  }

  @Override
  public void onDone() {
    task.activity.webView.getSettings().setBlockNetworkImage(true);
  }
}
