/*
 * Click handler that starts a device reboot from RebootActivity. It uses RouterProtocol with the
 * stored device id and the bound service, and sends the reply to a RebootResponseCallback built
 * with this listener.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

class RebootStartClickListener implements View.OnClickListener {
    final RebootActivity activity;

    RebootStartClickListener(RebootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If the service is not bound yet, the click is ignored, since the request needs
        // activity.service.
        if (activity.bound) {
            AppUtils.showLoadingView(activity);
            // The loading view is shown and the confirm button disabled before the request, so the
            // button cannot be pressed again while the reboot request is pending.
            activity.confirmButton.setEnabled(false);
            RouterProtocol.getInstance().rebootDevice(AppPreferences.getInstance().getDeviceId(activity), activity.service, new RebootResponseCallback(this));
        }
    }
}
