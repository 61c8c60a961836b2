/*
 * Retry-after-optimise handler for NetworkOptLowActivity; like RetryLowClickListener, it calls
 * startChannelScan again.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RetryLowOptimizeClickListener implements View.OnClickListener {
  final NetworkOptLowActivity activity;

  RetryLowOptimizeClickListener(NetworkOptLowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.startChannelScan();
  }
}
