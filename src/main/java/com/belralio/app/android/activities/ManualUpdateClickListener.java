/*
 * Click handler that starts the firmware upgrade for the device of the row held by its parent
 * status-check callback.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ManualUpdateClickListener implements View.OnClickListener {
    final ManualFirmwareCheckCallback parent;

    ManualUpdateClickListener(ManualFirmwareCheckCallback p) {
        parent = p;
    }

    @Override
    public void onClick(View v) {
        parent.activity.startFirmwareUpgrade(parent.holder.deviceId);
    }
}
