/*
 * On service binding, stores the service on the add-website activity before calling initViews, so
 * the views are built with the service already set.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class AddWebsiteServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final AddWebsiteActivity activity;

    AddWebsiteServiceCallback(AddWebsiteActivity activity) {
        this.activity = activity;
    }

    public void onServiceBound(MainService service) {
        this.activity.service = service;
        this.activity.initViews();
    }
}
