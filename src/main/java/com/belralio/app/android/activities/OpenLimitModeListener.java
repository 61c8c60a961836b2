/*
 * Opens ConfigLimitModeActivity for a tapped limit mode. It passes the title, the mode id and the
 * activity's terminalMac as extras under limit_mode_title, mode_id and terminal_mac.
 */
package com.belralio.app.android.activities;

import android.content.Intent;

import com.belralio.app.android.adapter.LimitModelAdapter;

class OpenLimitModeListener implements LimitModelAdapter.OnLimitItemClickListener {
   final ConfigFreeModeActivity activity;

   OpenLimitModeListener(ConfigFreeModeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(int modeId, String title) {
      Intent i = new Intent(activity, ConfigLimitModeActivity.class);
      i.putExtra("limit_mode_title", title);
      i.putExtra("mode_id", modeId);
      i.putExtra("terminal_mac", activity.terminalMac);
      activity.startActivity(i);
   }
}
