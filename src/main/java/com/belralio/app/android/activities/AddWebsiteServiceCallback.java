package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class AddWebsiteServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final AddWebsiteActivity activity;

    AddWebsiteServiceCallback(AddWebsiteActivity paramAnonymousAddWebsiteActivity) {
        this.activity = paramAnonymousAddWebsiteActivity;
    }

    /**
     * The service is assigned first, so it is already set when initViews runs.
     */
    public void onServiceBound(MainService paramAnonymousMainService) {
        this.activity.service = paramAnonymousMainService;
        this.activity.initViews();
    }
}
