/*
 * Once MainService is bound, stores it on OnOffWifi5GActivity and then builds the views, which may
 * rely on the stored service.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class Wifi5GServiceConnection implements
    BaseServiceActivity.ServiceReadyListener {
  final OnOffWifi5GActivity activity;

  Wifi5GServiceConnection(OnOffWifi5GActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onServiceBound(MainService service) {
    activity.service = service;
    activity.initViews();
  }
}
