/*
 * Click handler that closes NetworkOptLowActivity by calling finish whenever its view is tapped.
 */
package com.belralio.app.android.activities;

import android.view.View;

class FinishLowClickListener implements View.OnClickListener {
  final NetworkOptLowActivity activity;

  FinishLowClickListener(NetworkOptLowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
