/*
 * On tap, asks MainService to add the activity's registered phone as a share user of the stored
 * device.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.application.AppPreferences;

class ShareAccountClickListener implements View.OnClickListener {

    final ShareAccountActivity activity;

    ShareAccountClickListener(ShareAccountActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int deviceId = AppPreferences.getInstance().getDeviceId(activity);
        // A stored device id of zero or below makes the tap a no-op.
        if (deviceId > 0) {
            activity.service.addShareUser(deviceId, activity.registeredPhone,
                    new ShareAccountResultCallback(this));
        }
    }

}
