/*
 * After MainService binds, passes it to ShowTerminalActivity and runs its setup in order: views,
 * listeners, terminal load, then refresh.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.activities.BaseServiceActivity;
import com.belralio.app.android.services.MainService;

class TerminalServiceListener implements BaseServiceActivity.ServiceReadyListener {
    final ShowTerminalActivity activity;

    TerminalServiceListener(ShowTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        // The service is stored first so that every call after it runs with the service already
        // set.
        activity.service = service;
        activity.initViews();
        activity.bindListeners();
        activity.loadTerminal();
        activity.refreshTerminal();
    }
}
