/*
 * Click handler that runs the activity's checkForUpdate again, so each tap checks the firmware
 * rows once more.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final UpdateActivity activity;

    ReloadClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkForUpdate();
    }
}
