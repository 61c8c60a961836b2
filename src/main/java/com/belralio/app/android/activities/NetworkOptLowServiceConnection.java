/*
 * Once MainService is bound, wires NetworkOptLowActivity up and starts its flow: it stores the
 * service, builds the views, then begins the channel scan.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class NetworkOptLowServiceConnection implements
    BaseServiceActivity.ServiceReadyListener {
  final NetworkOptLowActivity activity;

  NetworkOptLowServiceConnection(NetworkOptLowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onServiceBound(MainService service) {
    // Stored first because later steps and click listeners read activity.service.
    activity.service = service;
    activity.initViews();
    activity.startChannelScan();
  }
}
