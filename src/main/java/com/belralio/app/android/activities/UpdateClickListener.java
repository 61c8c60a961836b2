/*
 * Click handler that starts the firmware upgrade for the device of the row its parent
 * FirmwareCheckCallback was created for.
 */
package com.belralio.app.android.activities;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {
    final FirmwareCheckCallback parent;

    UpdateClickListener(FirmwareCheckCallback p) {
        parent = p;
    }

    @Override
    public void onClick(View v) {
        parent.activity.startFirmwareUpgrade(parent.holder.deviceId);
    }
}
