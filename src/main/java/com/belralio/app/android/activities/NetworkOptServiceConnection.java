/*
 * When MainService is bound, sets up NetworkOptActivity: it stores the service, initialises the
 * views and then requests the channel.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class NetworkOptServiceConnection implements
        BaseServiceActivity.ServiceReadyListener {
    final NetworkOptActivity activity;

    NetworkOptServiceConnection(NetworkOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        // Set before the other calls, since listeners such as ChannelConfigClickListener read
        // activity.service.
        activity.service = service;
        activity.initViews();
        activity.fetchChannels();
    }
}
