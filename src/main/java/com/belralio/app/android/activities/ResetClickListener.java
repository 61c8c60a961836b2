/*
 * Starts the reset request on click once the activity has a bound service; without one it only
 * keeps the confirm button enabled. Otherwise it disables the button and shows a loading view tied
 * to a ResetTimeoutCallback. It then turns on logging and sends getSettingDefault with the stored
 * device id and a ResetResponseCallback.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;

class ResetClickListener implements View.OnClickListener {
    final ResetActivity owner;

    ResetClickListener(ResetActivity activity) {
        owner = activity;
    }

    public void onClick(View view) {
        if (!owner.bound) {
            owner.confirmButton.setEnabled(true);
            return;
        }
        owner.confirmButton.setEnabled(false);


        AppUtils.showLoadingWithCallback(owner, new ResetTimeoutCallback(this));
        AppPreferences.getInstance().isLogEnabled = true;
        RouterProtocol.getInstance().getSettingDefault(AppPreferences.getInstance().getDeviceId(owner), owner.service, new ResetResponseCallback(this));
    }
}
