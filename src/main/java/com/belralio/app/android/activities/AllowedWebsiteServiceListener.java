/*
 * When the service binds, hands it to the allowed-website activity, then builds its views and
 * loads the default websites in that order, so both steps can use the service.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class AllowedWebsiteServiceListener implements BaseServiceActivity.ServiceReadyListener {

   	AllowedWebsiteServiceListener(AllowedWebsiteActivity activity){
        this.allowedWebsiteActivity = activity;
    }

    final AllowedWebsiteActivity allowedWebsiteActivity;

    @Override
    public void onServiceBound(MainService service) {
        allowedWebsiteActivity.service = service;
        allowedWebsiteActivity.initViews();
        allowedWebsiteActivity.loadDefaultWebsites();
    }
}
