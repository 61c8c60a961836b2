/*
 * Handles the save button of ConfigWifiActivity. If both fields still equal the values
 * ApInfoCallback loaded, it reports success and closes without sending anything. Otherwise both
 * fields must pass validateInput and the password must be non-empty. Only then are the typed
 * values stored as originalSsid and originalPassword and saveWifi called.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.R;
import com.belralio.app.android.utils.AppUtils;

class SaveWifiClickListener implements View.OnClickListener {

    final ConfigWifiActivity activity;

    SaveWifiClickListener(ConfigWifiActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(activity);

        if (activity.ssidEdit.getText().toString().equals(activity.ssid)
                && activity.passwordEdit.getText().toString()
                        .equals(activity.password)) {
            AppUtils.showSetOk(activity.context);
            activity.finish();
            return;
        }

        if (!AppUtils.validateInput(activity, activity.ssidEdit)
                || !AppUtils.validateInput(activity, activity.passwordEdit)) {
            return;
        }

        if (activity.passwordEdit.getText().toString() == null
                || activity.passwordEdit.getText().toString().isEmpty()) {
            activity.passwordEdit.setError(
                    activity.getResources().getString(R.string.psw_null));
            return;
        }

        // ConnectCountDownTimer reads these two fields when it reconnects.
        activity.originalSsid = activity.ssidEdit.getText().toString();
        activity.originalPassword = activity.passwordEdit.getText().toString();
        activity.saveWifi();
    }
}
