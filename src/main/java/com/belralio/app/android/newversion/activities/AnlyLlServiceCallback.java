/*
 * Runs once the main service is bound: it stores the service on the activity and only then builds
 * views, attaches listeners and loads data, so those steps can use the service.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class AnlyLlServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final AnlyLlActivity activity;

    AnlyLlServiceCallback(AnlyLlActivity anlyLlActivity) {
        this.activity = anlyLlActivity;
    }

    @Override // com.belralio.app.android.activities.BaseServiceActivity.ServiceReadyListener
    public void onServiceBound(MainService service) {
        this.activity.service = service;
        this.activity.initViews();
        this.activity.initListeners();
        this.activity.loadData();
    }
}
