/*
 * Maps the sound toggle to the reminder and the push agent. Checked means silent: sound is set off
 * and no-disturb mode gets the arguments 0, 0, 23, 59. Unchecked turns sound on and passes 23, 59,
 * 0, 0.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

class NotificationSoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ConfigNotificationActivity activity;

    NotificationSoundSwitchListener(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) { // 静音
            activity.reminder.setSoundOn(false);
            activity.pushAgent2.setNoDisturbMode(0, 0, 23, 59);
        } else { // 开启提示音
            activity.reminder.setSoundOn(true);
            activity.pushAgent2.setNoDisturbMode(23, 59, 0, 0);
        }
    }
}
