/*
 * For NetworkOptLowActivity, checks the firmware against 1.21.0 on click.
 * ConfigChannelLowLaunchCallback then opens channel configuration or shows the low-version toast.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.FirmwareVersionChecker;

class ChannelConfigLowClickListener implements View.OnClickListener {
  final NetworkOptLowActivity activity;

  ChannelConfigLowClickListener(NetworkOptLowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    FirmwareVersionChecker.checkFirmwareVersion("1.21.0",
        activity, new ConfigChannelLowLaunchCallback(this), activity.service);
  }
}
