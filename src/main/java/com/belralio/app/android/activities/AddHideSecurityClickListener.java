/*
 * Security picker choice in AddHideWireLessActivity that sets the security label to WPA2 PSK,
 * shows the password row and dismisses the picker dialog that was passed to the constructor.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

/**
 * Security picker choice for a WPA2 PSK network; the password row shows.
 */
class AddHideSecurityClickListener implements View.OnClickListener {

    final AddHideWireLessActivity activity;

    final Dialog dialog;

    AddHideSecurityClickListener(AddHideWireLessActivity owner, Dialog dialog) {
        this.activity = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.keyWayText.setText("WPA2 PSK");
        activity.endPasswordContainer.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
