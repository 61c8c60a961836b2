/*
 * Firmware check outcome for the NetworkOptLowActivity path. A true low flag shows the low_version
 * toast, and false launches ConfigChannelActivity through the click listener's activity.
 */
package com.belralio.app.android.activities;

import android.content.Intent;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.UpdateResultListener;

class ConfigChannelLowLaunchCallback implements UpdateResultListener {
  final ChannelConfigLowClickListener task;

  ConfigChannelLowLaunchCallback(ChannelConfigLowClickListener task) {
    this.task = task;
  }

  @Override
  public void onResult(final boolean low) {
    if (low) {
      AppUtils.showToastMessage(task.activity, false, task.activity
          .getString(R.string.low_version));
    } else {
      Intent intent = new Intent(task.activity,
          ConfigChannelActivity.class);
      task.activity.startActivity(intent);
    }
  }
}
