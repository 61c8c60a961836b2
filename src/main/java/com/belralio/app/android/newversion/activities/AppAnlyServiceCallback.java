/*
 * Once MainService is bound, stores it on AppAnlyLlActivity and then runs initViews, initListeners
 * and loadData in that order. View setup and data loading therefore begin only after the activity
 * holds the service.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class AppAnlyServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    
    final AppAnlyLlActivity activity;
    
    AppAnlyServiceCallback(AppAnlyLlActivity activity)
    {
        this.activity=activity;
    }
    
    @Override
    public void onServiceBound(MainService service) {
        activity.service=service;
        activity.initViews();
        activity.initListeners();
        activity.loadData();
    }
}
