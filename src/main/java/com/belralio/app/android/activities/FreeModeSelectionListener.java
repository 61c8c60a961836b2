package com.belralio.app.android.activities;

import java.util.List;

import com.belralio.app.android.adapter.LimitModelAdapter;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;

/**
 * Forwards a limit-mode switch toggle to the router for the terminal in terminalMac, using the
 * stored device id. FreeModeUpdateCallback receives the result together with the channel and the
 * add flag, so it can update the local list.
 */
class FreeModeSelectionListener implements LimitModelAdapter.OnLimitSwitchListener {
   final ConfigFreeModeActivity activity;
   final List list;

   FreeModeSelectionListener(ConfigFreeModeActivity activity, List list) {
      this.activity = activity;
      this.list = list;
   }

   @Override
   public void onSwitchChanged(int channel, boolean addMode, int deviceId) {
      RouterProtocol.getInstance().setHostLm(AppPreferences.getInstance().getDeviceId(activity), activity.service, activity.terminalMac, channel, addMode, new FreeModeUpdateCallback(this, addMode, channel));
   }
}
