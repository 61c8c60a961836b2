/*
 * Accepts check-state changes from a button on the notification settings screen and takes no
 * action in response to them.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

class NotificationNoopCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ConfigNotificationActivity activity;

    NotificationNoopCheckListener(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
