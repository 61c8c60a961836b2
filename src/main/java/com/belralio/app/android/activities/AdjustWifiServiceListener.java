package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

/**
 * Looks up the views and asks the router for its transmit rate once MainService is bound.
 */
class AdjustWifiServiceListener implements BaseServiceActivity.ServiceReadyListener {

    final AdjustWifiActivity activity;

    AdjustWifiServiceListener(AdjustWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        activity.initViews();
        activity.loadSettings();
    }
}
