/*
 * Sends a click on the view it is attached to on to the activity's showKeyWayDialog.
 */
package com.belralio.app.android.activities;

import android.view.View;

class AddHideWireLessClickListener implements View.OnClickListener {
    final AddHideWireLessActivity activity;

    AddHideWireLessClickListener(AddHideWireLessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showKeyWayDialog();
    }
}
