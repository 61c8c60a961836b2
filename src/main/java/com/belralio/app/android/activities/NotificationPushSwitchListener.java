/*
 * Turns push on or off for the notification screen. It enables or disables pushAgent2, records the
 * state on reminder, and shows or hides the sound toggle, the new-device toggle and the device
 * checkboxes.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.CompoundButton;

class NotificationPushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ConfigNotificationActivity activity;

    NotificationPushSwitchListener(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.pushAgent2.enable();
            activity.reminder.setPushOn(true);

            // The visibility check means the views change only when the state really changes, so a
            // repeated checked event does not reset the sound toggle.
            if (activity.soundToggle != null && activity.soundToggle.getVisibility() != View.VISIBLE) {
                activity.soundToggle.setVisibility(View.VISIBLE);
                // The sound toggle is checked when sound is off, the same inverse mapping that
                // NotificationSoundSwitchListener uses.
                activity.soundToggle.setChecked(!activity.reminder.isSoundOn());
                if (activity.newDeviceToggle != null) {
                    activity.newDeviceToggle.setVisibility(View.VISIBLE);
                }
                if (activity.deviceAdapter != null) {
                    activity.deviceAdapter.setCheckboxVisible(true);
                    activity.deviceAdapter.notifyDataSetChanged();
                }
            }

        } else {
            activity.pushAgent2.disable();
            activity.reminder.setPushOn(false);
            // In this branch the device checkboxes are hidden only inside the newDeviceToggle null
            // check, while the enable branch checks each view on its own.
            if (activity.soundToggle != null && activity.soundToggle.getVisibility() != View.INVISIBLE) {
                activity.soundToggle.setVisibility(View.INVISIBLE);
                if (activity.newDeviceToggle != null) {
                    activity.newDeviceToggle.setVisibility(View.INVISIBLE);
                    if (activity.deviceAdapter != null) {
                        activity.deviceAdapter.setCheckboxVisible(false);
                        activity.deviceAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
