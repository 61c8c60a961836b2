/*
 * Reacts to a limit change for one item by showing a loading view and sending an app queue request
 * to the router for the activity's MAC address.
 */
package com.belralio.app.android.newversion.activities;

import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

class AppAdjustChangeListener implements AppAdjustActivity.OnLimitChangeListener {
    final AppAdjustActivity activity;

    AppAdjustChangeListener(AppAdjustActivity appAdjustActivity) {
        this.activity = appAdjustActivity;
    }

    @Override // com.belralio.app.android.newversion.activities.AppAdjustActivity.OnLimitChangeListener
    public void onLimitChanged(int position, boolean isPress, int limit) {
        AppUtils.showLoadingView(this.activity.context);
        // Both branches send the same request, and only the callback differs: a limit of 0 uses
        // AppAdjustSaveCallback, while any other value uses a LimitItemCallback that is given the
        // position.
        if (limit == 0) {
            RouterProtocol.getInstance().setAppQueue(this.activity.service, 1, this.activity.macAddress, null, new AppAdjustSaveCallback(this));
        } else {
            RouterProtocol.getInstance().setAppQueue(this.activity.service, 1, this.activity.macAddress, null, new LimitItemCallback(this, position));
        }
    }
}
