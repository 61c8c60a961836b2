/*
 * Runs once MainService is bound. It stores the service on ShowHistoryAppsActivity first, so
 * initViews and initData can use it. Views are built before data loads.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class HistoryServiceListener implements BaseServiceActivity.ServiceReadyListener {

    final ShowHistoryAppsActivity activity;

    HistoryServiceListener(ShowHistoryAppsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        activity.initViews();
        activity.initData();
    }

}
