/*
 * Stores the bound MainService in the network settings activity and then calls refreshReminder, so
 * the service field is set before that call runs.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class NetSetServiceCallback implements BaseServiceActivity.ServiceReadyListener {
    final NetSetActivity activity;

    NetSetServiceCallback(NetSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.service = service;
        activity.refreshReminder();
    }
}
