/*
 * Finishes the notification settings activity when the attached view is clicked, so the user goes
 * back to the previous screen.
 */
package com.belralio.app.android.activities;

import android.view.View;

class NotificationCloseListener implements View.OnClickListener {
    final ConfigNotificationActivity activity;

    NotificationCloseListener(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    // 返回
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
