/*
 * Once the main service is bound, stores it on the web activity, calls ignoreContext with the
 * activity itself, then builds the views.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.activities.BaseActivity.ServiceReadyListener;
import com.belralio.app.android.services.MainService;

class WebLoveServiceConnection implements ServiceReadyListener {

    final WebLoveTrackActivitty activity;

    WebLoveServiceConnection(WebLoveTrackActivitty a) {
        activity = a;
    }

    @Override
    public void onServiceBound(MainService ms) {
        // Set before initViews, so view setup runs only once the service is available.
        activity.service = ms;
        activity.ignoreContext(activity);
        activity.initViews();
    }
}
