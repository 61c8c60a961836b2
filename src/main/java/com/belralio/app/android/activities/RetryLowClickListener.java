/*
 * Retry tap for NetworkOptLowActivity that restarts the whole sequence with startChannelScan.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RetryLowClickListener implements View.OnClickListener {
  final NetworkOptLowActivity activity;

  RetryLowClickListener(NetworkOptLowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.startChannelScan();
  }
}
