/*
 * Acts as the service-ready listener for AboutUsActivity. Once MainService is bound, it stores the
 * service on the activity before calling refreshRouterVersion, so the activity already holds the
 * service when that method runs.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class AboutUsServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final AboutUsActivity activity;
    
    AboutUsServiceCallback(AboutUsActivity activity)
    {
        this.activity=activity;
    }
    
    @Override
    public void onServiceBound(MainService service) {
        activity.service=service;
        activity.refreshRouterVersion();
    }
}
