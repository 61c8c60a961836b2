/*
 * Passes each check-state change of its button to the notification activity's setMessageNotify as
 * a boxed Boolean: checked gives true and unchecked gives false.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

class NotificationDisturbListener implements CompoundButton.OnCheckedChangeListener {
    final ConfigNotificationActivity activity;

    NotificationDisturbListener(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setMessageNotify(Boolean.valueOf(isChecked));
    }
}
