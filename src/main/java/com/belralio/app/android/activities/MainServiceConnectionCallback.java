package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

/**
 * Once the service is bound, the screen starts fetching the broadband account.
 */
class MainServiceConnectionCallback implements BaseServiceActivity.ServiceReadyListener {
    final GetWanInfoActivity2 activity;

    MainServiceConnectionCallback(GetWanInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceBound(MainService service) {
        activity.showFetchingState();
        activity.queryWanInfo();
    }
}
