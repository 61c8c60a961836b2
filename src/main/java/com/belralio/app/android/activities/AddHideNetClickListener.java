/*
 * Menu entry of ConfigWireLessActivity that closes its popup menu and opens
 * AddHideWireLessActivity for a result under REQUEST_ADD_NETWORK.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

/**
 * Opens the hidden network form; its result arrives in onActivityResult.
 */
class AddHideNetClickListener implements View.OnClickListener {
    final ConfigWireLessActivity activity;

    AddHideNetClickListener(ConfigWireLessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed first, so it is not left open over the list while the new screen
        // starts.
        activity.popupWindow.dismiss();
        activity.startActivityForResult(new Intent(activity, AddHideWireLessActivity.class),
                ConfigWireLessActivity.REQUEST_ADD_NETWORK);
    }
}
